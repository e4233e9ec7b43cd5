/*
 * Lists the played matches of one tournament. activity_create fills the year spinner and asks
 * calendario for that year's tournaments. The reply reaches _jobdone, which fills the tournament
 * spinner, picks _torneo and asks for its matches; the second reply is drawn by _listarisultati.
 * _tornei and _torneo keep the loaded tournaments and the chosen one across jobs, spinner clicks
 * and resumes. The lifecycle code follows classifica's create-after-layout pattern and adds an
 * activity_resume event.
 */
package b4a.BasketAiroldi;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

// The results: the played matches (those with a score) of a tournament of the season, one row each
// in the row layout of the calendar, filled and loaded by calendario's shared subs; a row opens
// calendarioform.
public class statistiche extends Activity {
	/**
	 * Static handle to the live instance for the static subs; onPause sets it to null.
	 */
	public static statistiche mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
/**
 * When false, both spinners stay hidden, so the user cannot pick a year or a tournament.
 */
public static boolean _filter = false;
/**
 * Passed, together with _risultati and _nomesquadra, to calendario when the tournament spinner is
 * filled; a spinner pick updates it.
 */
public static int _idtorneo = 0;
public static boolean _risultati = false;
public static String _nomesquadra = "";
/**
 * Indexed by seeksquadra's item position, so its order must match the tournament spinner's items.
 */
public static anywheresoftware.b4a.objects.collections.List _tornei = null;
/**
 * The chosen tournament, passed to every caricapartite, riempiriga and apriincontro call.
 */
public static anywheresoftware.b4a.objects.collections.Map _torneo = null;
public anywheresoftware.b4a.objects.PanelWrapper _top = null;
public anywheresoftware.b4a.objects.PanelWrapper _bottom = null;
public anywheresoftware.b4a.objects.LabelWrapper _titolo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _previous = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _lista = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _seekanno = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _seeksquadra = null;
public anywheresoftware.b4a.objects.LabelWrapper _incontro = null;
public anywheresoftware.b4a.objects.LabelWrapper _squadracasa = null;
public anywheresoftware.b4a.objects.LabelWrapper _squadrafuoricasa = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _logocasa = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _logofuoricasa = null;
public anywheresoftware.b4a.objects.LabelWrapper _punticasa = null;
public anywheresoftware.b4a.objects.LabelWrapper _puntifuoricasa = null;
public anywheresoftware.b4a.objects.LabelWrapper _data = null;
public anywheresoftware.b4a.objects.LabelWrapper _federazione = null;
public b4a.BasketAiroldi.main _main = null;
public b4a.BasketAiroldi.f _f = null;
public b4a.BasketAiroldi.calendario _calendario = null;
public b4a.BasketAiroldi.calendarioform _calendarioform = null;

public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
public static Class<?> getObject() {
		return statistiche.class;
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "b4a.BasketAiroldi", "b4a.BasketAiroldi.statistiche");
			processBA.loadHtSubs(this.getClass());
		}
        processBA.setActivityPaused(true);
       	// Has to precede setContentView.
       	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The create events wait until the layout has a width.
        BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // An instance that was replaced while waiting does not run the create events.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "b4a.BasketAiroldi", "b4a.BasketAiroldi.statistiche");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        initializeProcessGlobals();
        // globals creates the view wrappers before activity_create uses them.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        BA.LogInfo("** Activity (statistiche) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
        processBA.setActivityPaused(false);
	}
    @Override
	public void onPause() {
		super.onPause();
        // Skips a pause that comes before creation, or from a replaced instance.
        if (_activity == null || this != mostCurrent)
			return;
        processBA.setActivityPaused(true);
        mostCurrent = null;
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        // activityBA is null before the first layout, so a resume during creation raises nothing
        // here; activity_create covers that start.
        if (activityBA != null) {
            // raise the resume event after the current message has been handled
            BA.handler.post(new Runnable() {
                public void run() {
                    // Skipped if, before the post ran, this instance paused (which sets
                    // mostCurrent to null) or another instance became current.
                    if (mostCurrent != statistiche.this)
                        return;
                    processBA.setActivityPaused(false);
                    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
                }
            });
        }
	}

public static String  _activity_create(boolean _firsttime) throws Exception{
 //BA.debugLine="Activity.LoadLayout(\"statistiche\")";
mostCurrent._activity.LoadLayout("statistiche",mostCurrent.activityBA);
 //BA.debugLine="Titolo.Text = \" - RISULTATI - \"";
mostCurrent._titolo.setText(BA.ObjectToCharSequence(" - RISULTATI - "));
mostCurrent._f._coloredit(mostCurrent.activityBA,mostCurrent._top,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._f._coloredit(mostCurrent.activityBA,mostCurrent._bottom,anywheresoftware.b4a.keywords.Common.True);
// Both spinners follow _filter but are still filled below, so a hidden year spinner still supplies
// the year.
mostCurrent._seekanno.setVisible(_filter);
mostCurrent._seeksquadra.setVisible(_filter);
 //BA.debugLine="calendario.CaricaSpinnerAnno(seekanno)";
mostCurrent._calendario._caricaspinneranno(mostCurrent.activityBA,mostCurrent._seekanno);
 //BA.debugLine="calendario.CaricaTornei(Me, seekanno.SelectedItem)";
mostCurrent._calendario._caricatornei(mostCurrent.activityBA,statistiche.getObject(),(int)(Double.parseDouble(mostCurrent._seekanno.getSelectedItem())));
return "";
}
public static String  _activity_resume() throws Exception{
 //BA.debugLine="If calendarioform.salvato Then";
if (mostCurrent._calendarioform._salvato /*boolean*/ ) {
mostCurrent._calendarioform._salvato /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._calendario._caricapartite(mostCurrent.activityBA,statistiche.getObject(),_torneo);
 };
return "";
}
public static String  _globals() throws Exception{
mostCurrent._top = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bottom = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._titolo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._previous = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lista = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._seekanno = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._seeksquadra = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._incontro = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._squadracasa = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._squadrafuoricasa = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._logocasa = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._logofuoricasa = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._punticasa = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._puntifuoricasa = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._data = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._federazione = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static void  _jobdone(b4a.BasketAiroldi.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jsonquery = null;
anywheresoftware.b4a.objects.collections.Map _result = null;
anywheresoftware.b4a.objects.collections.List _righe = null;
int _scelto = 0;
// The progress dialog is hidden for every reply, whether it failed or not.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_job._success /*boolean*/ ) { 
_jsonquery = new anywheresoftware.b4a.objects.collections.JSONParser();
_jsonquery.Initialize(_job._getstring());
_result = _jsonquery.NextObject();
// A server "error" reply shows its result text. For a tournament query, the stale _tornei and
// spinner are also emptied, so seeksquadra_itemclick cannot index an outdated list. The match rows
// are cleared in every error case.
if ((_result.Get((Object)("status"))).equals((Object)("error"))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_result.Get((Object)("result"))),anywheresoftware.b4a.keywords.Common.True);
if (_job._jobname /*String*/ .toLowerCase().equals("carica tornei")) { 
_tornei.Clear();
mostCurrent._seeksquadra.Clear();
 };
mostCurrent._lista.getPanel().RemoveAllViews();
 }else {
_righe = new anywheresoftware.b4a.objects.collections.List();
_righe = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_result.Get((Object)("result"))));
// Dispatches on the lower-cased job name: 0 for tournaments, 1 for matches. Any other name is
// ignored.
switch (BA.switchObjectToInt(_job._jobname /*String*/ .toLowerCase(),"carica tornei","carica partite")) {
case 0: {
// The returned index picks the _tornei entry that becomes _torneo. Its matches are then requested,
// so a tournament reply always leads to a second job.
_scelto = mostCurrent._calendario._caricaspinnertornei(mostCurrent.activityBA,mostCurrent._seeksquadra,_tornei,_righe,_risultati,_idtorneo,_nomesquadra);
_torneo = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_tornei.Get(_scelto)));
mostCurrent._calendario._caricapartite(mostCurrent.activityBA,statistiche.getObject(),_torneo);
break; }
case 1: {
_listarisultati(_righe);
break; }
}
;
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Errore: "+_job._errormessage /*String*/ ),anywheresoftware.b4a.keywords.Common.True);
 };
// Released on every path, whether the job succeeded or not.
_job._release();
}
// One row for each played match (both scores set), at most righeestratte.
public static String  _listarisultati(anywheresoftware.b4a.objects.collections.List _righe) throws Exception{
anywheresoftware.b4a.objects.collections.Map _partita = null;
int _i = 0;
int _n = 0;
// Old rows are removed first, so each call redraws the whole list.
mostCurrent._lista.getPanel().RemoveAllViews();
_n = (int) (0);
{
final int step4 = 1;
final int limit4 = (int) (_righe.getSize()-1);
for (_i = (int) (0) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4)) ) {
// The cap is tested before each row. With a limit of 10 and 30 played matches, only the first 10
// in reply order appear; a limit of 0 or less shows none.
if (_n>=mostCurrent._main._settingrigheestratte /*int*/ ) { 
if (true) break;};
_partita = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_righe.Get(_i)));
 //BA.debugLine="If f.Str(partita.Get(\"puntifatti\"),\"\") <> \"\" And f.Str(partita.Get(\"puntisubiti\"),\"\") <> \"\" Then";
if ((mostCurrent._f._str(mostCurrent.activityBA,BA.ObjectToString(_partita.Get((Object)("puntifatti"))),"")).equals("") == false && (mostCurrent._f._str(mostCurrent.activityBA,BA.ObjectToString(_partita.Get((Object)("puntisubiti"))),"")).equals("") == false) { 
// The row is added with index n before riempiriga fills the view fields for the same match, and n
// advances only after both calls.
mostCurrent._calendario._aggiungiriga(mostCurrent.activityBA,mostCurrent._lista,"statistichelist",_partita,_n);
mostCurrent._calendario._riempiriga(mostCurrent.activityBA,mostCurrent._squadracasa,mostCurrent._squadrafuoricasa,mostCurrent._logocasa,mostCurrent._logofuoricasa,mostCurrent._punticasa,mostCurrent._puntifuoricasa,mostCurrent._data,mostCurrent._federazione,_partita,_torneo);
_n = (int) (_n+1);
 };
 }
};
return "";
}
public static String  _previous_click() throws Exception{
 //BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
return "";
}
public static String  _process_globals() throws Exception{
// _tornei and _torneo start as empty, initialized collections, so Clear and the first calendario
// calls work before any reply.
_filter = false;
_idtorneo = 0;
_risultati = false;
_nomesquadra = "";
_tornei = new anywheresoftware.b4a.objects.collections.List();
_tornei.Initialize();
_torneo = new anywheresoftware.b4a.objects.collections.Map();
_torneo.Initialize();
return "";
}
public static String  _row_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
// Sender is the tapped row panel. It is handed, with _torneo, to calendario to open that match.
_p = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (anywheresoftware.b4a.BALayout)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._calendario._apriincontro(processBA,_p,_torneo);
return "";
}
public static String  _seekanno_itemclick(int _position,Object _value) throws Exception{
// A new year only reloads the tournaments; the reply then picks one and requests its matches.
mostCurrent._calendario._caricatornei(mostCurrent.activityBA,statistiche.getObject(),(int)(BA.ObjectToNumber(_value)));
return "";
}
public static String  _seeksquadra_itemclick(int _position,Object _value) throws Exception{
// position indexes _tornei, so the spinner items must stay in the same order as _tornei.
_torneo = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_tornei.Get(_position)));
_idtorneo = (int)(BA.ObjectToNumber(_torneo.Get((Object)("idtornei"))));
// The team name is taken from the text of the selected spinner item.
_nomesquadra = BA.ObjectToString(_value);
mostCurrent._calendario._caricapartite(mostCurrent.activityBA,statistiche.getObject(),_torneo);
return "";
}
}
