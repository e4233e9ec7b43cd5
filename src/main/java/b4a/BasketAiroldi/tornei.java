package b4a.BasketAiroldi;

public class tornei extends android.app.Activity {
public static tornei mostCurrent;
public static boolean _classifiche = false;
public static String  _process_globals() throws Exception{
return "";
}
}
