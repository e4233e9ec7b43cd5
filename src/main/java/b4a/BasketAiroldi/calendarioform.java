package b4a.BasketAiroldi;

public class calendarioform extends android.app.Activity {
public static calendarioform mostCurrent;

public static String  _process_globals() throws Exception{
return "";
}
}
