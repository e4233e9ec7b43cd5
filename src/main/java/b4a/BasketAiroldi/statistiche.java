package b4a.BasketAiroldi;

public class statistiche extends android.app.Activity {
public static statistiche mostCurrent;
public static boolean _filter = false;
public static int _idtorneo = 0;
public static boolean _risultati = false;
public static String _nomesquadra = "";
public static String  _process_globals() throws Exception{
return "";
}
}
