/*
 * Shows one tournament in editable fields and saves it back with a JSON request. The static
 * _record carries the row from tornei. When it is initialized, the fields are filled from it and a
 * save is an update keyed by its idtornei; when it is not, only tornei's year is shown and a save
 * is an insert that adds the sport setting. The save button appears only for a tornei level above
 * 3. After a successful answer the form sets tornei._ricarica and finishes, so tornei reloads when
 * it resumes.
 */
package b4a.BasketAiroldi;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

// A tournament: its fields, saved (update, or insert for a new one) where the user's level allows.
public class torneiform extends Activity {
	public static torneiform mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
/**
 * Static so it outlives instances: tornei sets it before starting this activity, and
 * _process_globals resets it to an uninitialized Map.
 */
public static anywheresoftware.b4a.objects.collections.Map _record = null;
public anywheresoftware.b4a.objects.PanelWrapper _top = null;
public anywheresoftware.b4a.objects.PanelWrapper _bottom = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
public anywheresoftware.b4a.objects.LabelWrapper _titolo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _previous = null;
public anywheresoftware.b4a.objects.ButtonWrapper _save = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_id = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edit_torneo = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edit_anno = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edit_tipotorneo = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edit_federazione = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edit_squadra = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edit_allenatore = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edit_aiutoallenatore = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edit_accompagnatore = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edit_palestra = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edit_telefono = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edit_indirizzo = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edit_localita = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edit_urlclassifica = null;
public b4a.BasketAiroldi.main _main = null;
public b4a.BasketAiroldi.f _f = null;
public b4a.BasketAiroldi.tornei _tornei = null;

public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
public static Class<?> getObject() {
		return torneiform.class;
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// As in tornei, processBA is built by the first instance only and reused afterwards.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "b4a.BasketAiroldi", "b4a.BasketAiroldi.torneiform");
			processBA.loadHtSubs(this.getClass());
		}
        processBA.setActivityPaused(true);
       	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		layout = new BALayout(this);
		setContentView(layout);
		// Views are created only after WaitForLayout sees a non-zero width, polling every 5 ms.
		afterFirstLayout = false;
        BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	/**
	 * Stops once the work is done or the activity has been paused; otherwise it reposts itself
	 * until the layout has a width.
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
        // An instance that is no longer current skips creation.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "b4a.BasketAiroldi", "b4a.BasketAiroldi.torneiform");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        // Globals run before activity_create because activity_create uses the wrappers that
        // _globals creates.
        initializeProcessGlobals();
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        BA.LogInfo("** Activity (torneiform) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
        processBA.setActivityPaused(false);
	}
    @Override
	public void onPause() {
		super.onPause();
        // Only the current, created instance marks the process paused and clears mostCurrent.
        if (_activity == null || this != mostCurrent)
			return;
        processBA.setActivityPaused(true);
        mostCurrent = null;
	}
    @Override
	public void onResume() {
		super.onResume();
        // Only marks this instance current; no activity_resume is raised, so the fields keep what
        // the user typed.
        mostCurrent = this;
	}

public static String  _activity_create(boolean _firsttime) throws Exception{
 //BA.debugLine="Activity.LoadLayout(\"torneiform\")";
mostCurrent._activity.LoadLayout("torneiform",mostCurrent.activityBA);
// The fields are filled right after LoadLayout binds them.
mostCurrent._titolo.setText(BA.ObjectToCharSequence(" - TORNEO - "));
 //BA.debugLine="CaricaDatiForm";
_caricadatiform();
 //BA.debugLine="save.Visible=main.levelTornei>3";
mostCurrent._save.setVisible(mostCurrent._main._leveltornei /*int*/ >3);
mostCurrent._f._coloredit(mostCurrent.activityBA,mostCurrent._top,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._f._coloredit(mostCurrent.activityBA,mostCurrent._bottom,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._f._coloredit(mostCurrent.activityBA,mostCurrent._panel,anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _caricadatiform() throws Exception{
 //BA.debugLine="If record.IsInitialized=False Then";
if (_record.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLine="label_id.Text=\"\" : edit_anno.Text=tornei.anno";
mostCurrent._label_id.setText(BA.ObjectToCharSequence(""));
mostCurrent._edit_anno.setText(BA.ObjectToCharSequence(mostCurrent._tornei._anno /*int*/ ));
return "";
 };
// Each field gets its column from _valore, keyed by the column name.
mostCurrent._label_id.setText(BA.ObjectToCharSequence(_valore("idtornei")));
mostCurrent._edit_torneo.setText(BA.ObjectToCharSequence(_valore("torneo")));
mostCurrent._edit_anno.setText(BA.ObjectToCharSequence(_valore("anno")));
mostCurrent._edit_tipotorneo.setText(BA.ObjectToCharSequence(_valore("tipotorneo")));
mostCurrent._edit_federazione.setText(BA.ObjectToCharSequence(_valore("federazione")));
mostCurrent._edit_squadra.setText(BA.ObjectToCharSequence(_valore("squadra")));
mostCurrent._edit_allenatore.setText(BA.ObjectToCharSequence(_valore("allenatore")));
mostCurrent._edit_aiutoallenatore.setText(BA.ObjectToCharSequence(_valore("aiutoallenatore")));
mostCurrent._edit_accompagnatore.setText(BA.ObjectToCharSequence(_valore("accompagnatore")));
mostCurrent._edit_palestra.setText(BA.ObjectToCharSequence(_valore("palestra")));
mostCurrent._edit_telefono.setText(BA.ObjectToCharSequence(_valore("telefono")));
mostCurrent._edit_indirizzo.setText(BA.ObjectToCharSequence(_valore("indirizzo")));
mostCurrent._edit_localita.setText(BA.ObjectToCharSequence(_valore("localita")));
mostCurrent._edit_urlclassifica.setText(BA.ObjectToCharSequence(_valore("urlclassifica")));
return "";
}
public static String  _globals() throws Exception{
mostCurrent._top = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bottom = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._titolo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._previous = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._save = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._label_id = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._edit_torneo = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edit_anno = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edit_tipotorneo = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edit_federazione = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edit_squadra = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edit_allenatore = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edit_aiutoallenatore = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edit_accompagnatore = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edit_palestra = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edit_telefono = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edit_indirizzo = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edit_localita = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edit_urlclassifica = new anywheresoftware.b4a.objects.EditTextWrapper();
return "";
}
public static void  _jobdone(b4a.BasketAiroldi.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jsonquery = null;
anywheresoftware.b4a.objects.collections.Map _result = null;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// The progress dialog is hidden for every outcome; a successful call always shows the server's
// result text, error or not.
if (_job._success /*boolean*/ ) { 
_jsonquery = new anywheresoftware.b4a.objects.collections.JSONParser();
_jsonquery.Initialize(_job._getstring());
_result = _jsonquery.NextObject();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_result.Get((Object)("result"))),anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="If result.Get(\"status\")<>\"error\" Then";
if ((_result.Get((Object)("status"))).equals((Object)("error")) == false) { 
 //BA.debugLine="tornei.ricarica=True";
mostCurrent._tornei._ricarica /*boolean*/ = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._activity.Finish();
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Errore: "+_job._errormessage /*String*/ ),anywheresoftware.b4a.keywords.Common.True);
 };
// Release runs on every path.
_job._release();
}
public static String  _previous_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _process_globals() throws Exception{
// An uninitialized Map, so without a row from tornei the form starts as a new record.
_record = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
public static String  _save_click() throws Exception{
anywheresoftware.b4a.objects.collections.Map _mappostparam = null;
anywheresoftware.b4a.objects.collections.Map _recordfield = null;
anywheresoftware.b4a.objects.collections.Map _where = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsonquery = null;
_mappostparam = new anywheresoftware.b4a.objects.collections.Map();
_recordfield = new anywheresoftware.b4a.objects.collections.Map();
_where = new anywheresoftware.b4a.objects.collections.Map();
_mappostparam.Initialize();
// Text fields are sent as typed, without trimming; anno is the value f._num gives for the typed
// year with tornei's year as its second argument, truncated to int.
_mappostparam.Put((Object)("table"),(Object)("tornei"));
_recordfield.Initialize();
_recordfield.Put((Object)("'torneo'"),(Object)(mostCurrent._edit_torneo.getText()));
_recordfield.Put((Object)("anno"),(Object)((int)(mostCurrent._f._num(mostCurrent.activityBA,mostCurrent._edit_anno.getText(),(float)(mostCurrent._tornei._anno /*int*/ )))));
_recordfield.Put((Object)("'tipotorneo'"),(Object)(mostCurrent._edit_tipotorneo.getText()));
_recordfield.Put((Object)("'federazione'"),(Object)(mostCurrent._edit_federazione.getText()));
_recordfield.Put((Object)("'squadra'"),(Object)(mostCurrent._edit_squadra.getText()));
_recordfield.Put((Object)("'allenatore'"),(Object)(mostCurrent._edit_allenatore.getText()));
_recordfield.Put((Object)("'aiutoallenatore'"),(Object)(mostCurrent._edit_aiutoallenatore.getText()));
_recordfield.Put((Object)("'accompagnatore'"),(Object)(mostCurrent._edit_accompagnatore.getText()));
_recordfield.Put((Object)("'palestra'"),(Object)(mostCurrent._edit_palestra.getText()));
_recordfield.Put((Object)("'telefono'"),(Object)(mostCurrent._edit_telefono.getText()));
_recordfield.Put((Object)("'indirizzo'"),(Object)(mostCurrent._edit_indirizzo.getText()));
_recordfield.Put((Object)("'localita'"),(Object)(mostCurrent._edit_localita.getText()));
_recordfield.Put((Object)("'urlclassifica'"),(Object)(mostCurrent._edit_urlclassifica.getText()));
 //BA.debugLine="If record.IsInitialized Then";
if (_record.IsInitialized()) { 
_mappostparam.Put((Object)("sql"),(Object)("update"));
_where.Initialize();
_where.Put((Object)("idtornei"),_record.Get((Object)("idtornei")));
_mappostparam.Put((Object)("where"),(Object)(_where.getObject()));
 }else {
// Only an insert carries 'sport', taken from main's settings; an update does not send it.
_mappostparam.Put((Object)("sql"),(Object)("insert"));
_recordfield.Put((Object)("'sport'"),(Object)(mostCurrent._main._settingsport /*String*/ ));
 };
_mappostparam.Put((Object)("field"),(Object)(_recordfield.getObject()));
_jsonquery = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsonquery.Initialize(_mappostparam);
// The dialog stays until _jobdone hides it; _jobdone here does not compare the job name.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Salva torneo"));
mostCurrent._f._executeremotequery(mostCurrent.activityBA,torneiform.getObject(),_jsonquery.ToPrettyString((int)(2)),"Salva torneo");
return "";
}
/**
 * Reads one column of _record, converts it with BA.ObjectToString and passes it to f._str with ""
 * as the second argument.
 */
public static String  _valore(String _campo) throws Exception{
 //BA.debugLine="Return f.Str(record.Get(campo),\"\")";
return mostCurrent._f._str(mostCurrent.activityBA,BA.ObjectToString(_record.Get((Object)(_campo))),"");
}
}
