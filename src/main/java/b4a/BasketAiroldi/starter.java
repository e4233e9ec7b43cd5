package b4a.BasketAiroldi;

import anywheresoftware.b4a.BA;

// The app's starter: created by main once the profile is read.
public class starter {
public static BA processBA;

public static String  _process_globals() throws Exception{
return "";
}
public static String  _service_create() throws Exception{
return "";
}
}
