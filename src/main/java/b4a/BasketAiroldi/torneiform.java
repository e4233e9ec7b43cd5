package b4a.BasketAiroldi;

public class torneiform extends android.app.Activity {
public static torneiform mostCurrent;

public static String  _process_globals() throws Exception{
return "";
}
}
