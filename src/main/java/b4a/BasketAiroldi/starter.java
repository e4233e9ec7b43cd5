/*
 * Runs a repeating timer whose period comes from main's notification interval. On each tick, if
 * result notifications are on and a tournament is chosen, it sends a select query on calendario
 * for that tournament. _jobdone then notifies the newest scored match that is not yet seen and
 * remembers its idcalendario, so each result is notified once. main's settings are the shared
 * state: they are read on every tick and updated after a notification.
 */
package b4a.BasketAiroldi;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

// The app's starter: created by main once the profile is read. Every "intervalloNotifica" minutes it
// asks the server for the chosen tournament's matches and notifies a new score.
public class starter {
public static BA processBA;
public static anywheresoftware.b4a.objects.Timer _timer = null;
public b4a.BasketAiroldi.main _main = null;
public b4a.BasketAiroldi.f _f = null;

public static Class<?> getObject() {
return starter.class;
}
public static String  _process_globals() throws Exception{
 //BA.debugLine="Private timer As Timer";
_timer = new anywheresoftware.b4a.objects.Timer();
return "";
}
public static String  _service_create() throws Exception{
 //BA.debugLine="Sub Service_Create";
if (processBA == null) {
processBA = new BA(BA.applicationContext, null, null, "b4a.BasketAiroldi", "b4a.BasketAiroldi.starter");
processBA.loadHtSubs(starter.class);
}
 //BA.debugLine="timer.Enabled=False: a new interval applies from now on";
_timer.setEnabled(Common.False);
 //BA.debugLine="timer.Initialize(\"timer\", main.settingIntervalloNotifica*60000)";
_timer.Initialize(processBA,"timer",(long) (main._settingintervallonotifica*60000L));
 //BA.debugLine="timer.Enabled=True";
_timer.setEnabled(Common.True);
 //BA.debugLine="End Sub";
return "";
}
public static String  _timer_tick() throws Exception{
anywheresoftware.b4a.objects.collections.Map _mydata = null;
anywheresoftware.b4a.objects.collections.Map _mywhere = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _mygenerator = null;
 //BA.debugLine="Sub timer_Tick";
 //BA.debugLine="If main.settingNotificaRisultati<>\"Y\" Or main.settingTorneo=0 Then Return";
if (!main._settingnotificarisultati.equals("Y") || main._settingtorneo<=0) {
return "";
}
_mydata = new anywheresoftware.b4a.objects.collections.Map();
_mywhere = new anywheresoftware.b4a.objects.collections.Map();
_mygenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_mydata.Initialize();
// The body becomes {"sql": "select", "table": "calendario", "where": {"idtornei": <tournament>}},
// pretty-printed with an indent of 2.
_mydata.Put((Object)("sql"),(Object)("select"));
_mydata.Put((Object)("table"),(Object)("calendario"));
_mywhere.Initialize();
_mywhere.Put((Object)("idtornei"),(Object)(main._settingtorneo));
_mydata.Put((Object)("where"),(Object)(_mywhere.getObject()));
_mygenerator.Initialize(_mydata);
 //BA.debugLine="f.ExecuteRemoteQuery(mygenerator.ToPrettyString(2), \"Notifica risultati\")";
f._executeremotequery(processBA,starter.getObject(),_mygenerator.ToPrettyString((int) (2)),"Notifica risultati");
 //BA.debugLine="End Sub";
return "";
}
public static String  _jobdone(b4a.BasketAiroldi.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mymap = null;
anywheresoftware.b4a.objects.collections.JSONParser _myjv = null;
anywheresoftware.b4a.objects.collections.List _myresults = null;
anywheresoftware.b4a.objects.collections.Map _myrow = null;
anywheresoftware.b4a.objects.collections.Map _nuovo = null;
anywheresoftware.b4a.objects.NotificationWrapper _n = null;
int _ultimo = 0;
String _squadre = "";
String _punteggio = "";
 //BA.debugLine="Sub JobDone(Job As HttpJob)";
_myjv = new anywheresoftware.b4a.objects.collections.JSONParser();
_myresults = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLine="If Job.Success Then";
if (_job._success) {
String _myv = _job._getstring();
Common.LogImpl("31245186","Response from server: "+_myv,0);
_myjv.Initialize(_myv);
_mymap = _myjv.NextObject();
 //BA.debugLine="If myMap.Get(\"status\")=\"ok\" And Job.JobName=\"Notifica risultati\" Then";
if ((_mymap.Get((Object)("status"))).equals((Object)("ok")) && _job._jobname.toLowerCase().equals("notifica risultati")) {
_myresults.setObject((java.util.List)(_mymap.Get((Object)("result"))));
 //BA.debugLine="Dim ultimo As Int = main.settingUltimoRisultato";
_ultimo = main._settingultimorisultato;
 //BA.debugLine="For i = 0 To myResults.Size -1";
{
final int step6 = 1;
final int limit6 = (int) (_myresults.getSize()-1);
for (int _i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6)) ) {
_myrow = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_myresults.Get(_i)));
 //BA.debugLine="If f.Str(myRow.Get(\"puntifatti\"),\"\")<>\"\" And f.Str(myRow.Get(\"puntisubiti\"),\"\")<>\"\" And myRow.Get(\"idcalendario\")>ultimo Then";
if (!f._str(processBA,BA.ObjectToString(_myrow.Get((Object)("puntifatti"))),"").equals("") && !f._str(processBA,BA.ObjectToString(_myrow.Get((Object)("puntisubiti"))),"").equals("") && BA.ObjectToNumber(_myrow.Get((Object)("idcalendario")))>_ultimo) {
_ultimo = (int)(BA.ObjectToNumber(_myrow.Get((Object)("idcalendario"))));
_nuovo = _myrow;
}
}
};
 //BA.debugLine="If ultimo>main.settingUltimoRisultato Then";
if (_ultimo>main._settingultimorisultato) {
String _avversario = f._str(processBA,BA.ObjectToString(_nuovo.Get((Object)("avversario"))),"");
String _fatti = BA.ObjectToString(_nuovo.Get((Object)("puntifatti")));
String _subiti = BA.ObjectToString(_nuovo.Get((Object)("puntisubiti")));
 //BA.debugLine="If f.Str(nuovo.Get(\"fuoricasa\"),\"0\")=\"1\" Then";
if (f._str(processBA,BA.ObjectToString(_nuovo.Get((Object)("fuoricasa"))),"0").equals("1")) {
_squadre = _avversario+" - "+main._nomesquadra;
_punteggio = _subiti+" - "+_fatti;
}else {
_squadre = main._nomesquadra+" - "+_avversario;
_punteggio = _fatti+" - "+_subiti;
};
 //BA.debugLine="n.Initialize";
_n = new anywheresoftware.b4a.objects.NotificationWrapper();
_n.Initialize();
 //BA.debugLine="n.SetInfo(squadre, \"Risultato: \" & punteggio, main)";
_n.SetInfo(processBA,BA.ObjectToCharSequence(_squadre),BA.ObjectToCharSequence("Risultato: "+_punteggio),main.getObject());
 //BA.debugLine="n.Notify(ultimo)";
_n.Notify(_ultimo);
 //BA.debugLine="main.settingUltimoRisultato=ultimo";
main._settingultimorisultato = _ultimo;
 //BA.debugLine="f.WriteIni(\"ultimoRisultato\",ultimo)";
f._writeini(processBA,"ultimoRisultato",BA.NumberToString(_ultimo));
};
};
}else {
Common.LogImpl("31245220","Errore: "+_job._errormessage,0);
};
 //BA.debugLine="Job.Release";
_job._release();
 //BA.debugLine="End Sub";
return "";
}
}
