/*
 * Lists the tournaments for the year chosen in the year spinner and the sport in main's settings.
 * It gets them with a JSON select request, and a tapped row opens either the edit form or a
 * standings page. _caricatornei sends the request, _jobdone copies the answer into elenco, and
 * _caricalista rebuilds the visible list from elenco using the search text and a row cap, so
 * typing filters without a new request. Static fields share state with other modules: torneiform
 * sets _ricarica after a save, and the next resume then reloads the list.
 */
package b4a.BasketAiroldi;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

// The tournaments of a season: a tournament opens torneiform, or with classifiche its standings.
public class tornei extends Activity {
	/**
	 * The instance between onCreate or onResume and onPause; null while paused, so the delayed
	 * tasks below check it before touching the activity.
	 */
	public static tornei mostCurrent;
	/**
	 * Set once WaitForLayout sees a width, and reset by each onCreate so a new instance waits
	 * again.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as firsttime; true only for the first creation in the process,
	 * then cleared.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
/**
 * Selects standings mode, which changes the title, the row icon, whether nuovo is shown and what a
 * tap opens; this file only reads it, apart from the reset in _process_globals.
 */
public static boolean _classifiche = false;
/**
 * Set to true by torneiform after a successful save; _activity_resume clears it and reloads.
 */
public static boolean _ricarica = false;
/**
 * Year parsed from the spinner by the last _caricatornei; torneiform uses it as the default year
 * of a new record.
 */
public static int _anno = 0;
public anywheresoftware.b4a.objects.PanelWrapper _top = null;
public anywheresoftware.b4a.objects.PanelWrapper _bottom = null;
public anywheresoftware.b4a.objects.LabelWrapper _titolo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _previous = null;
public anywheresoftware.b4a.objects.ButtonWrapper _nuovo = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lista = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _seekanno = null;
public anywheresoftware.b4a.objects.EditTextWrapper _seektorneo = null;
/**
 * Every row of the last answer; lista shows a filtered, capped subset of it.
 */
public anywheresoftware.b4a.objects.collections.List _elenco = null;
public b4a.BasketAiroldi.main _main = null;
public b4a.BasketAiroldi.f _f = null;
public b4a.BasketAiroldi.torneiform _torneiform = null;
public b4a.BasketAiroldi.classifica _classifica = null;

/**
 * Reaches main's initializeProcessGlobals by reflection through the application context's package
 * name; any reflective failure is rethrown unchecked.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
public static Class<?> getObject() {
		return tornei.class;
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in the process builds processBA and loads its event subs; later
		// instances reuse it.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "b4a.BasketAiroldi", "b4a.BasketAiroldi.tornei");
			processBA.loadHtSubs(this.getClass());
		}
        // Stays paused until afterFirstLayout has raised activity_create.
        processBA.setActivityPaused(true);
       	// requestFeature has to come before setContentView, or Android throws.
       	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		layout = new BALayout(this);
		setContentView(layout);
		// The layout has no size until it is measured, so WaitForLayout polls every 5 ms instead
		// of creating the views here.
		afterFirstLayout = false;
        BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	/**
	 * Reposts itself every 5 ms while the layout width is 0, and stops if the work is already done
	 * or the activity was paused in the meantime.
	 */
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
        // Skipped if another instance became current while the layout wait was running.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "b4a.BasketAiroldi", "b4a.BasketAiroldi.tornei");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        // The order is process globals, then globals (which creates the view wrappers that
        // LoadLayout binds), then activity_create; raising activity_create first would reach null
        // wrapper fields.
        initializeProcessGlobals();
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        BA.LogInfo("** Activity (tornei) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
        processBA.setActivityPaused(false);
	}
    @Override
	public void onPause() {
		super.onPause();
        // Ignored before creation, or when a newer instance is current, so an old instance cannot
        // clear the current one.
        if (_activity == null || this != mostCurrent)
			return;
        processBA.setActivityPaused(true);
        mostCurrent = null;
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        // activityBA is still null at the first resume, which follows onCreate before the layout
        // wait ends, so activity_resume is raised only on later resumes.
        if (activityBA != null)
            // raise the resume event after the current message has been handled
            BA.handler.post(new ResumeMessage(this));
	}
    /**
     * Holds the activity weakly and raises activity_resume only if it is still current when the
     * post runs; a pause in between sets mostCurrent to null and drops the event.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            tornei mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (tornei) Resume **");
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }

/**
 * LoadLayout binds the layout's views to the wrappers before any of them is used, and
 * f._caricaspinneranno is called on seekanno before _caricatornei reads its selected item.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
 //BA.debugLine="Activity.LoadLayout(\"tornei\")";
mostCurrent._activity.LoadLayout("tornei",mostCurrent.activityBA);
 //BA.debugLine="If classifiche Then Titolo.Text=\" - CLASSIFICHE - \" Else Titolo.Text=\" - TORNEI - \"";
if (_classifiche) { 
mostCurrent._titolo.setText(BA.ObjectToCharSequence(" - CLASSIFICHE - "));
 }else {
mostCurrent._titolo.setText(BA.ObjectToCharSequence(" - TORNEI - "));
 };
 //BA.debugLine="nuovo.Visible=main.levelTornei>3 And classifiche=False";
mostCurrent._nuovo.setVisible(mostCurrent._main._leveltornei /*int*/ >3 && _classifiche==anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="lista.TwoLinesLayout.Label.TextColor=Colors.White";
mostCurrent._lista.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLine="lista.TwoLinesLayout.SecondLabel.TextColor=Colors.RGB(200,200,200)";
mostCurrent._lista.getTwoLinesLayout().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int)(200),(int)(200),(int)(200)));
 //BA.debugLine="f.CaricaSpinnerAnno(seekanno)";
mostCurrent._f._caricaspinneranno(mostCurrent.activityBA,mostCurrent._seekanno);
 //BA.debugLine="f.Coloredit(top,True)";
mostCurrent._f._coloredit(mostCurrent.activityBA,mostCurrent._top,anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="f.Coloredit(bottom,True)";
mostCurrent._f._coloredit(mostCurrent.activityBA,mostCurrent._bottom,anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="CaricaTornei";
_caricatornei();
return "";
}
/**
 * Reloads only when torneiform has flagged a save; a plain return from another screen keeps the
 * current list and filter.
 */
public static String  _activity_resume() throws Exception{
 //BA.debugLine="If ricarica Then";
if (_ricarica) { 
 //BA.debugLine="ricarica=False";
_ricarica = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLine="CaricaTornei";
_caricatornei();
 };
return "";
}
public static String  _caricatornei() throws Exception{
anywheresoftware.b4a.objects.collections.Map _mappostparam = null;
anywheresoftware.b4a.objects.collections.Map _whereclause = null;
anywheresoftware.b4a.objects.collections.Map _orderclause = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsonquery = null;
 //BA.debugLine="elenco.Clear : lista.Clear";
mostCurrent._elenco.Clear();
// Both lists are cleared before the request, so the screen stays empty until _jobdone fills it,
// and stays empty if the request fails.
mostCurrent._lista.Clear();
 //BA.debugLine="anno=seekanno.SelectedItem";
_anno = (int)(Double.parseDouble(mostCurrent._seekanno.getSelectedItem()));
// The request body is sql select on table tornei, a where map with anno and the sport setting, and
// an order map; the keys, including the quoted 'sport', are sent exactly as written.
_mappostparam = new anywheresoftware.b4a.objects.collections.Map();
_whereclause = new anywheresoftware.b4a.objects.collections.Map();
_orderclause = new anywheresoftware.b4a.objects.collections.Map();
_mappostparam.Initialize();
_mappostparam.Put((Object)("sql"),(Object)("select"));
_mappostparam.Put((Object)("table"),(Object)("tornei"));
_whereclause.Initialize();
_whereclause.Put((Object)("anno"),(Object)(_anno));
_whereclause.Put((Object)("'sport'"),(Object)(mostCurrent._main._settingsport /*String*/ ));
_mappostparam.Put((Object)("where"),(Object)(_whereclause.getObject()));
_orderclause.Initialize();
_orderclause.Put((Object)("torneo"),(Object)("tornei"));
_mappostparam.Put((Object)("order"),(Object)(_orderclause.getObject()));
_jsonquery = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsonquery.Initialize(_mappostparam);
// The dialog stays up until _jobdone hides it; "Carica tornei" is the job name that _jobdone
// compares after lower-casing.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Carica tornei"));
mostCurrent._f._executeremotequery(mostCurrent.activityBA,tornei.getObject(),_jsonquery.ToPrettyString((int)(2)),"Carica tornei");
return "";
}
public static String  _caricalista() throws Exception{
anywheresoftware.b4a.objects.collections.Map _row = null;
String _cerca = "";
String _nome = "";
int _i = 0;
 //BA.debugLine="lista.Clear";
mostCurrent._lista.Clear();
// The search text is trimmed and lower-cased once; empty text matches every row.
_cerca = mostCurrent._seektorneo.getText().trim().toLowerCase();
 //BA.debugLine="For i=0 To elenco.Size-1";
for (_i = 0; _i <= mostCurrent._elenco.getSize()-1; _i++) {
 //BA.debugLine="If lista.Size>=main.settingRigheestratte Then Exit";
if (mostCurrent._lista.getSize()>=mostCurrent._main._settingrigheestratte /*int*/ ) { 
if (true) break;};
_row = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), mostCurrent._elenco.Get(_i));
_nome = mostCurrent._f._str(mostCurrent.activityBA,BA.ObjectToString(_row.Get((Object)("torneo"))),"");
 //BA.debugLine="If cerca=\"\" Or nome.ToLowerCase.Contains(cerca) Then";
if ((_cerca).equals("") || _nome.toLowerCase().contains(_cerca)) { 
// Each item keeps its row map as its value, which _lista_itemclick receives; the second line is
// squadra and federazione joined by one space and trimmed, and the icon follows standings mode.
mostCurrent._lista.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_nome),BA.ObjectToCharSequence((mostCurrent._f._str(mostCurrent.activityBA,BA.ObjectToString(_row.Get((Object)("squadra"))),"")+" "+mostCurrent._f._str(mostCurrent.activityBA,BA.ObjectToString(_row.Get((Object)("federazione"))),"")).trim()),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),(_classifiche ? "classifica.png" : "torneo.png")).getObject()),_row.getObject());
 };
}
return "";
}
public static String  _globals() throws Exception{
// Creates fresh wrappers for each activity instance; elenco starts empty after every re-creation
// until the next answer.
mostCurrent._top = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bottom = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._titolo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._previous = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._nuovo = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lista = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._seekanno = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._seektorneo = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._elenco = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._elenco.Initialize();
return "";
}
public static void  _jobdone(b4a.BasketAiroldi.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jsonquery = null;
anywheresoftware.b4a.objects.collections.Map _result = null;
anywheresoftware.b4a.objects.collections.List _matches = null;
int _i = 0;
// The progress dialog is hidden first, whatever the outcome.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_job._success /*boolean*/ ) { 
_jsonquery = new anywheresoftware.b4a.objects.collections.JSONParser();
_jsonquery.Initialize(_job._getstring());
_result = _jsonquery.NextObject();
// A reply with status "error" shows its result text as a toast; a successful reply to a job with a
// different name is parsed but otherwise ignored.
if ((_result.Get((Object)("status"))).equals((Object)("error"))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_result.Get((Object)("result"))),anywheresoftware.b4a.keywords.Common.True);
 }else if (_job._jobname /*String*/ .toLowerCase().equals("carica tornei")) { 
_matches = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (_result.Get((Object)("result"))));
// elenco is cleared again here, so an answer replaces the rows instead of appending to them.
mostCurrent._elenco.Clear();
for (_i = 0; _i <= _matches.getSize()-1; _i++) {
mostCurrent._elenco.Add(_matches.Get(_i));
}
_caricalista();
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Errore: "+_job._errormessage /*String*/ ),anywheresoftware.b4a.keywords.Common.True);
 };
// Release runs on every path, the error toasts included.
_job._release();
}
public static String  _lista_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.objects.collections.Map _row = null;
// _value is the row map that _caricalista stored; in standings mode only its urlclassifica text is
// handed on, otherwise torneiform gets the whole row, which it treats as an existing record
// because the map is initialized.
_row = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), _value);
 //BA.debugLine="If classifiche Then";
if (_classifiche) { 
 //BA.debugLine="classifica.urlclassifica=f.Str(row.Get(\"urlclassifica\"),\"\")";
mostCurrent._classifica._urlclassifica /*String*/ = mostCurrent._f._str(mostCurrent.activityBA,BA.ObjectToString(_row.Get((Object)("urlclassifica"))),"");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"classifica");
 }else {
 //BA.debugLine="torneiform.record=row";
mostCurrent._torneiform._record /*anywheresoftware.b4a.objects.collections.Map*/ = _row;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"torneiform");
 };
return "";
}
public static String  _nuovo_click() throws Exception{
 //BA.debugLine="Dim record As Map : torneiform.record=record";
mostCurrent._torneiform._record /*anywheresoftware.b4a.objects.collections.Map*/ = new anywheresoftware.b4a.objects.collections.Map();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"torneiform");
return "";
}
public static String  _previous_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _process_globals() throws Exception{
_classifiche = false;
_ricarica = false;
_anno = 0;
return "";
}
public static String  _seekanno_itemclick(int _position,Object _value) throws Exception{
// Changing the year sends a new request, while typing in the search field only refilters elenco.
_caricatornei();
return "";
}
public static String  _seektorneo_textchanged(String _old,String _new) throws Exception{
_caricalista();
return "";
}
}
