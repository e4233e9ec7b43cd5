/*
 * Edits a single calendar match held in the static map partita, which the calling screen sets
 * together with idtornei before starting this activity. activity_create loads the form, hides the
 * save button below level 4 and copies every field of partita into the edit boxes through
 * CaricaDatiForm. Saving builds an update or insert request from the boxes and sends it through
 * f.ExecuteRemoteQuery; JobDone shows the server's message and, on status ok, sets salvato and
 * closes, which the calendar screen reads on resume to reload its matches.
 */
package b4a.BasketAiroldi;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

// One match of the calendar: shown, its date picked with f.InputData, and saved (update, or insert
// for a new one) where the user's level allows.
public class calendarioform extends Activity {
	/**
	 * The instance in front; cleared by onPause so a pending WaitForLayout stops.
	 */
	public static calendarioform mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	/**
	 * Process-wide event dispatcher, built by the first creation and reused afterwards.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
/**
 * Match being edited, as one row of table calendario; an empty map means a new match.
 */
public static anywheresoftware.b4a.objects.collections.Map _partita = null;
/**
 * Tournament a new match is inserted into; not used when updating.
 */
public static int _idtornei = 0;
/**
 * Set to true only by a successful save; the calendar screen resets it after reloading.
 */
public static boolean _salvato = false;
public anywheresoftware.b4a.objects.PanelWrapper _top = null;
public anywheresoftware.b4a.objects.PanelWrapper _bottom = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
public anywheresoftware.b4a.objects.LabelWrapper _titolo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _previous = null;
public anywheresoftware.b4a.objects.ButtonWrapper _save = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edit_data = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _edit_fuoricasa = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edit_puntifatti = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edit_puntisubiti = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edit_ora = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edit_avversario = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edit_palestra = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edit_telefono = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edit_indirizzo = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edit_localita = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edit_email = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edit_allenatore = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edit_dirigente = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edit_ritrovo = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edit_note = null;
public b4a.BasketAiroldi.main _main = null;
public b4a.BasketAiroldi.f _f = null;

/**
 * Delegates by reflection to main.initializeProcessGlobals; any failure is rethrown unchecked and
 * stops creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
public static Class<?> getObject() {
		return calendarioform.class;
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first creation in the process builds processBA and loads the subs.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "b4a.BasketAiroldi", "b4a.BasketAiroldi.calendarioform");
			processBA.loadHtSubs(this.getClass());
		}
        processBA.setActivityPaused(true);
       	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		layout = new BALayout(this);
		setContentView(layout);
		// The layout has no size yet, so creation continues from WaitForLayout, polled every 5 ms
		// until the width is non-zero.
		afterFirstLayout = false;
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
        // An instance replaced while waiting stops here.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "b4a.BasketAiroldi", "b4a.BasketAiroldi.calendarioform");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        initializeProcessGlobals();
        // Globals must create the edit wrappers before activity_create loads the layout into them.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        BA.LogInfo("** Activity (calendarioform) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
        processBA.setActivityPaused(false);
	}
    @Override
	public void onPause() {
		super.onPause();
        if (_activity == null || this != mostCurrent)
			return;
        processBA.setActivityPaused(true);
        mostCurrent = null;
	}
    @Override
	public void onResume() {
		super.onResume();
        // Resuming raises no event and does not reload the form, so the boxes keep what was typed.
        mostCurrent = this;
	}

/**
 * Loads and colors the form, then fills it from partita.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
 //BA.debugLine="Activity.LoadLayout(\"calendarioform\")";
mostCurrent._activity.LoadLayout("calendarioform",mostCurrent.activityBA);
 //BA.debugLine="Titolo.Text = \" - INCONTRO - \"";
mostCurrent._titolo.setText(BA.ObjectToCharSequence(" - INCONTRO - "));
mostCurrent._f._coloredit(mostCurrent.activityBA,mostCurrent._top,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._f._coloredit(mostCurrent.activityBA,mostCurrent._bottom,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._f._coloredit(mostCurrent.activityBA,mostCurrent._panel,anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="save.Visible = main.levelCalendario > 3";
mostCurrent._save.setVisible(mostCurrent._main._levelcalendario /*int*/ >3);
_caricadatiform();
return "";
}
/**
 * Copies each column of partita into its box; a missing key gives an empty box through f.Str's
 * default, so a new match shows a blank form. The date passes through f.DbToDate into display
 * form, the reverse of f.DateToDb used on save.
 */
public static String  _caricadatiform() throws Exception{
mostCurrent._edit_data.setText(BA.ObjectToCharSequence(mostCurrent._f._dbtodate(mostCurrent.activityBA,mostCurrent._f._str(mostCurrent.activityBA,BA.ObjectToString(_partita.Get((Object)("data"))),""))));
// Ticked only when fuoricasa is exactly 1; a missing value counts as 0 and leaves it unticked.
mostCurrent._edit_fuoricasa.setChecked(mostCurrent._f._num(mostCurrent.activityBA,BA.ObjectToString(_partita.Get((Object)("fuoricasa"))),(float) (0))==1);
mostCurrent._edit_puntifatti.setText(BA.ObjectToCharSequence(mostCurrent._f._str(mostCurrent.activityBA,BA.ObjectToString(_partita.Get((Object)("puntifatti"))),"")));
mostCurrent._edit_puntisubiti.setText(BA.ObjectToCharSequence(mostCurrent._f._str(mostCurrent.activityBA,BA.ObjectToString(_partita.Get((Object)("puntisubiti"))),"")));
mostCurrent._edit_ora.setText(BA.ObjectToCharSequence(mostCurrent._f._str(mostCurrent.activityBA,BA.ObjectToString(_partita.Get((Object)("ora"))),"")));
mostCurrent._edit_avversario.setText(BA.ObjectToCharSequence(mostCurrent._f._str(mostCurrent.activityBA,BA.ObjectToString(_partita.Get((Object)("avversario"))),"")));
mostCurrent._edit_palestra.setText(BA.ObjectToCharSequence(mostCurrent._f._str(mostCurrent.activityBA,BA.ObjectToString(_partita.Get((Object)("palestra"))),"")));
mostCurrent._edit_telefono.setText(BA.ObjectToCharSequence(mostCurrent._f._str(mostCurrent.activityBA,BA.ObjectToString(_partita.Get((Object)("telefono"))),"")));
mostCurrent._edit_indirizzo.setText(BA.ObjectToCharSequence(mostCurrent._f._str(mostCurrent.activityBA,BA.ObjectToString(_partita.Get((Object)("indirizzo"))),"")));
mostCurrent._edit_localita.setText(BA.ObjectToCharSequence(mostCurrent._f._str(mostCurrent.activityBA,BA.ObjectToString(_partita.Get((Object)("localita"))),"")));
mostCurrent._edit_email.setText(BA.ObjectToCharSequence(mostCurrent._f._str(mostCurrent.activityBA,BA.ObjectToString(_partita.Get((Object)("email"))),"")));
mostCurrent._edit_allenatore.setText(BA.ObjectToCharSequence(mostCurrent._f._str(mostCurrent.activityBA,BA.ObjectToString(_partita.Get((Object)("allenatore"))),"")));
mostCurrent._edit_dirigente.setText(BA.ObjectToCharSequence(mostCurrent._f._str(mostCurrent.activityBA,BA.ObjectToString(_partita.Get((Object)("dirigente"))),"")));
mostCurrent._edit_ritrovo.setText(BA.ObjectToCharSequence(mostCurrent._f._str(mostCurrent.activityBA,BA.ObjectToString(_partita.Get((Object)("ritrovo"))),"")));
mostCurrent._edit_note.setText(BA.ObjectToCharSequence(mostCurrent._f._str(mostCurrent.activityBA,BA.ObjectToString(_partita.Get((Object)("note"))),"")));
return "";
}
/**
 * Asks for the date with f.InputData, starting from the current text, and puts its result back in
 * the box.
 */
public static String  _edit_data_click() throws Exception{
 //BA.debugLine="edit_data.Text = f.InputData(edit_data.Text, False, \"Data dell'incontro\", \"Calendario\", \"Ok\", \"\", \"Annulla\")";
mostCurrent._edit_data.setText(BA.ObjectToCharSequence(mostCurrent._f._inputdata(mostCurrent.activityBA,mostCurrent._edit_data.getText(),anywheresoftware.b4a.keywords.Common.False,"Data dell'incontro","Calendario","Ok","","Annulla")));
return "";
}
/**
 * Creates empty wrappers for every view of the form; LoadLayout binds them afterwards.
 */
public static String  _globals() throws Exception{
mostCurrent._top = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bottom = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._titolo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._previous = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._save = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._edit_data = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edit_fuoricasa = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._edit_puntifatti = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edit_puntisubiti = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edit_ora = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edit_avversario = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edit_palestra = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edit_telefono = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edit_indirizzo = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edit_localita = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edit_email = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edit_allenatore = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edit_dirigente = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edit_ritrovo = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edit_note = new anywheresoftware.b4a.objects.EditTextWrapper();
return "";
}
/**
 * Hides the progress dialog and shows the server's result message whatever its status. Only status
 * ok marks the save done and closes, so on any other status the form stays open with the typed
 * values for another try; a failed request shows its error message instead.
 */
public static void  _jobdone(b4a.BasketAiroldi.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jsonquery = null;
anywheresoftware.b4a.objects.collections.Map _result = null;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_job._success /*boolean*/ ) { 
_jsonquery = new anywheresoftware.b4a.objects.collections.JSONParser();
_jsonquery.Initialize(_job._getstring());
_result = _jsonquery.NextObject();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_result.Get((Object)("result"))),anywheresoftware.b4a.keywords.Common.True);
if ((_result.Get((Object)("status"))).equals((Object)("ok"))) { 
 //BA.debugLine="salvato = True : Activity.Finish";
_salvato = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._activity.Finish();
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Errore: "+_job._errormessage /*String*/ ),anywheresoftware.b4a.keywords.Common.True);
 };
_job._release();
}
public static String  _previous_click() throws Exception{
 //BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
return "";
}
/**
 * Process-wide defaults, set once: an empty match, tournament 0 and no save yet.
 */
public static String  _process_globals() throws Exception{
_partita = new anywheresoftware.b4a.objects.collections.Map();
_partita.Initialize();
_idtornei = 0;
_salvato = false;
return "";
}
// Sends the match: update where idcalendario, or insert into tournament idtornei for a new one.
// An empty points field is sent as null, so an unplayed match stays unscored.
public static String  _save_click() throws Exception{
anywheresoftware.b4a.objects.collections.Map _mappostparam = null;
anywheresoftware.b4a.objects.collections.Map _recordfield = null;
anywheresoftware.b4a.objects.collections.Map _where = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsonquery = null;
// The level is checked again here, not only by hiding the button.
if (mostCurrent._main._levelcalendario /*int*/ >3) { 
_mappostparam = new anywheresoftware.b4a.objects.collections.Map();
_recordfield = new anywheresoftware.b4a.objects.collections.Map();
_where = new anywheresoftware.b4a.objects.collections.Map();
_mappostparam.Initialize();
_recordfield.Initialize();
// The typed date is converted back to database form by f.DateToDb.
_recordfield.Put((Object)("'data'"),(Object)(mostCurrent._f._datetodb(mostCurrent.activityBA,mostCurrent._edit_data.getText())));
_recordfield.Put((Object)("'ora'"),(Object)(mostCurrent._edit_ora.getText()));
// Stored as 1 or 0, matching the check in CaricaDatiForm.
if (mostCurrent._edit_fuoricasa.getChecked()) { 
_recordfield.Put((Object)("fuoricasa"),(Object)(1));
 }else {
_recordfield.Put((Object)("fuoricasa"),(Object)(0));
 };
if ((mostCurrent._edit_puntifatti.getText()).equals("")) { 
_recordfield.Put((Object)("puntifatti"),anywheresoftware.b4a.keywords.Common.Null);
 }else {
// A typed score goes through f.Num with default 0 and is sent as a number.
_recordfield.Put((Object)("puntifatti"),(Object)(mostCurrent._f._num(mostCurrent.activityBA,mostCurrent._edit_puntifatti.getText(),(float) (0))));
 };
if ((mostCurrent._edit_puntisubiti.getText()).equals("")) { 
_recordfield.Put((Object)("puntisubiti"),anywheresoftware.b4a.keywords.Common.Null);
 }else {
_recordfield.Put((Object)("puntisubiti"),(Object)(mostCurrent._f._num(mostCurrent.activityBA,mostCurrent._edit_puntisubiti.getText(),(float) (0))));
 };
_recordfield.Put((Object)("'avversario'"),(Object)(mostCurrent._edit_avversario.getText()));
_recordfield.Put((Object)("'palestra'"),(Object)(mostCurrent._edit_palestra.getText()));
_recordfield.Put((Object)("'telefono'"),(Object)(mostCurrent._edit_telefono.getText()));
_recordfield.Put((Object)("'indirizzo'"),(Object)(mostCurrent._edit_indirizzo.getText()));
_recordfield.Put((Object)("'localita'"),(Object)(mostCurrent._edit_localita.getText()));
_recordfield.Put((Object)("'email'"),(Object)(mostCurrent._edit_email.getText()));
_recordfield.Put((Object)("'allenatore'"),(Object)(mostCurrent._edit_allenatore.getText()));
_recordfield.Put((Object)("'dirigente'"),(Object)(mostCurrent._edit_dirigente.getText()));
_recordfield.Put((Object)("'ritrovo'"),(Object)(mostCurrent._edit_ritrovo.getText()));
_recordfield.Put((Object)("'note'"),(Object)(mostCurrent._edit_note.getText()));
_mappostparam.Put((Object)("table"),(Object)("calendario"));
// A match loaded from the server carries idcalendario and is updated by it; an empty map has none
// and is inserted with idtornei. Example: idcalendario 57 sends sql update with where idcalendario
// 57 and all the fields above.
if (_partita.ContainsKey((Object)("idcalendario"))) { 
_mappostparam.Put((Object)("sql"),(Object)("update"));
_where.Initialize();
_where.Put((Object)("idcalendario"),_partita.Get((Object)("idcalendario")));
_mappostparam.Put((Object)("where"),(Object)(_where.getObject()));
 }else {
_mappostparam.Put((Object)("sql"),(Object)("insert"));
_recordfield.Put((Object)("idtornei"),(Object)(_idtornei));
 };
_mappostparam.Put((Object)("field"),(Object)(_recordfield.getObject()));
_jsonquery = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsonquery.Initialize(_mappostparam);
// The dialog stays up until JobDone hides it.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Salva incontro"));
mostCurrent._f._executeremotequery(mostCurrent.activityBA,calendarioform.getObject(),_jsonquery.ToPrettyString((int)(2)),"Salva incontro");
 };
return "";
}
}
