package b4a.BasketAiroldi;

public class calendario extends android.app.Activity {
public static calendario mostCurrent;
public static boolean _filter = false;
public static int _idtorneo = 0;
public static boolean _calendari = false;
public static String _nomesquadra = "";
public static String  _process_globals() throws Exception{
return "";
}
}
