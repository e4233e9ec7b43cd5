/*
 * Shows the matches of one tournament as rows in a scroll list, with a season picker and a team
 * picker above it. Loading is asynchronous and chained: activity_create asks the server for the
 * season's tournaments, JobDone picks one through CaricaSpinnerTornei and asks for its matches,
 * and a second JobDone builds one row per match with AggiungiRiga and RiempiRiga. The static
 * tornei and torneo hold the loaded tournaments and the shown one across both replies and the
 * pickers' events. Tapping a row or the new button hands a match map and a tournament id to
 * calendarioform, whose salvato flag triggers a reload on resume.
 */
package b4a.BasketAiroldi;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

// The matches of a tournament of the season, one row each; a row opens calendarioform.
// The subs that fill a row and load the tournaments are shared with statistiche.
public class calendario extends Activity {
	/**
	 * The instance currently in front; onPause sets it to null, which makes a pending
	 * WaitForLayout or a posted resume runnable give up.
	 */
	public static calendario mostCurrent;
	/**
	 * Set once the first layout pass has run, so WaitForLayout calls afterFirstLayout only once
	 * per onCreate.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has run, which receives it as its
	 * firsttime argument.
	 */
	static boolean isFirst = true;
	BALayout layout;
	/**
	 * Process-wide event dispatcher, built by the first onCreate and reused by later instances of
	 * this activity.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
/**
 * Shows the season and team pickers when true; read only by activity_create.
 */
public static boolean _filter = false;
/**
 * Tournament id picked last; with calendari on, CaricaSpinnerTornei selects the row carrying this
 * id.
 */
public static int _idtorneo = 0;
/**
 * Passed as the scelta argument of CaricaSpinnerTornei: when true, a match on idtorneo takes
 * priority over a match on the team name.
 */
public static boolean _calendari = false;
/**
 * Team name picked last; used to reselect the same team after another season has been loaded.
 */
public static String _nomesquadra = "";
/**
 * Raw maps of the loaded tournaments, index-aligned with the entries of seeksquadra.
 */
public static anywheresoftware.b4a.objects.collections.List _tornei = null;
/**
 * Tournament whose matches are shown; its idtornei filters CaricaPartite and is handed to
 * calendarioform.
 */
public static anywheresoftware.b4a.objects.collections.Map _torneo = null;
public anywheresoftware.b4a.objects.PanelWrapper _top = null;
public anywheresoftware.b4a.objects.PanelWrapper _bottom = null;
public anywheresoftware.b4a.objects.LabelWrapper _titolo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _previous = null;
public anywheresoftware.b4a.objects.ButtonWrapper _nuovo = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _lista = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _seekanno = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _seeksquadra = null;
public anywheresoftware.b4a.objects.LabelWrapper _incontro = null;
/**
 * These row views are bound by the row layout loaded in AggiungiRiga and filled by RiempiRiga;
 * each newly loaded row rebinds them.
 */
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
public b4a.BasketAiroldi.calendarioform _calendarioform = null;

/**
 * Delegates by reflection to main.initializeProcessGlobals; any lookup or invocation failure is
 * rethrown unchecked and stops creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
/**
 * Passed as the modulo of the remote queries, whose replies this class's JobDone handles by job
 * name.
 */
public static Class<?> getObject() {
		return calendario.class;
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first creation in the process builds processBA; a recreated activity keeps the
		// existing one and its loaded subs.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "b4a.BasketAiroldi", "b4a.BasketAiroldi.calendario");
			processBA.loadHtSubs(this.getClass());
		}
        // Kept paused until afterFirstLayout has raised activity_create.
        processBA.setActivityPaused(true);
       	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		layout = new BALayout(this);
		setContentView(layout);
		// The layout has no size right after setContentView, so creation continues from
		// WaitForLayout 5 ms later.
		afterFirstLayout = false;
        BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			// A width of 0 means the view is not laid out yet; poll again in 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while waiting; only the current one carries
        // on.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "b4a.BasketAiroldi", "b4a.BasketAiroldi.calendario");
        // A weak reference, so the process dispatcher does not keep a finished activity reachable.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        // Process globals must exist before globals creates this instance's view wrappers and
        // activity_create loads the layout into them.
        initializeProcessGlobals();
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        BA.LogInfo("** Activity (calendario) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
        processBA.setActivityPaused(false);
	}
    @Override
	public void onPause() {
		super.onPause();
        // Nothing to pause if creation never finished or another instance is already in front.
        if (_activity == null || this != mostCurrent)
			return;
        processBA.setActivityPaused(true);
        mostCurrent = null;
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        if (activityBA != null) {
            // raise the resume event after the current message has been handled
            BA.handler.post(new Runnable() {
                public void run() {
                    // An instance paused again before the posted runnable ran is skipped.
                    if (mostCurrent != calendario.this)
                        return;
                    processBA.setActivityPaused(false);
                    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
                }
            });
        }
	}

/**
 * Loads the layout, hides the pickers unless filter is set, then fills the season picker and
 * starts the tournament query for its selected year; the rest of the screen is filled later by
 * JobDone.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
 //BA.debugLine="Activity.LoadLayout(\"calendario\")";
mostCurrent._activity.LoadLayout("calendario",mostCurrent.activityBA);
 //BA.debugLine="Titolo.Text = \" - CALENDARIO - \"";
mostCurrent._titolo.setText(BA.ObjectToCharSequence(" - CALENDARIO - "));
 //BA.debugLine="f.Coloredit(top,True)";
mostCurrent._f._coloredit(mostCurrent.activityBA,mostCurrent._top,anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="f.Coloredit(bottom,True)";
mostCurrent._f._coloredit(mostCurrent.activityBA,mostCurrent._bottom,anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="seekanno.Visible = filter : seeksquadra.Visible = filter";
mostCurrent._seekanno.setVisible(_filter);
mostCurrent._seeksquadra.setVisible(_filter);
 //BA.debugLine="nuovo.Visible = main.levelCalendario > 3";
mostCurrent._nuovo.setVisible(mostCurrent._main._levelcalendario /*int*/ >3);
 //BA.debugLine="CaricaSpinnerAnno(seekanno)";
_caricaspinneranno(mostCurrent.activityBA,mostCurrent._seekanno);
 //BA.debugLine="CaricaTornei(Me, seekanno.SelectedItem)";
_caricatornei(mostCurrent.activityBA,calendario.getObject(),(int)(Double.parseDouble(mostCurrent._seekanno.getSelectedItem())));
return "";
}
/**
 * Reloads the matches only after calendarioform reported a successful save, and clears the flag
 * first so later resumes do not reload again.
 */
public static String  _activity_resume() throws Exception{
 //BA.debugLine="If calendarioform.salvato Then";
if (mostCurrent._calendarioform._salvato /*boolean*/ ) {
 //BA.debugLine="calendarioform.salvato = False";
mostCurrent._calendarioform._salvato /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLine="CaricaPartite(Me, torneo.Get(\"idtornei\"))";
_caricapartite(mostCurrent.activityBA,calendario.getObject(),_torneo);
 };
return "";
}
/**
 * Fills the season picker through f.CaricaSpinnerAnno and makes sure an item is selected, falling
 * back to the first one when none is.
 */
public static String  _caricaspinneranno(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.SpinnerWrapper _seekanno) throws Exception{
 //BA.debugLine="f.CaricaSpinnerAnno(seekanno)";
b4a.BasketAiroldi.f._caricaspinneranno(_ba,_seekanno);
 //BA.debugLine="If seekanno.SelectedIndex < 0 Then seekanno.SelectedIndex = 0";
if (_seekanno.getSelectedIndex()<0) { 
_seekanno.setSelectedIndex((int) (0));};
return "";
}
/**
 * Builds a JSON select on table tornei for the given year and the sport in main.settingSport,
 * shows a progress dialog and sends it; the reply is handled by the carica tornei branch of
 * JobDone.
 */
public static String  _caricatornei(anywheresoftware.b4a.BA _ba,Object _modulo,int _anno) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mappostparam = null;
anywheresoftware.b4a.objects.collections.Map _whereclause = null;
anywheresoftware.b4a.objects.collections.Map _orderclause = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsonquery = null;
_mappostparam = new anywheresoftware.b4a.objects.collections.Map();
_whereclause = new anywheresoftware.b4a.objects.collections.Map();
_orderclause = new anywheresoftware.b4a.objects.collections.Map();
_mappostparam.Initialize();
_mappostparam.Put((Object)("sql"),(Object)("select"));
_mappostparam.Put((Object)("table"),(Object)("tornei"));
_whereclause.Initialize();
_whereclause.Put((Object)("anno"),(Object)(_anno));
_whereclause.Put((Object)("'sport'"),(Object)(b4a.BasketAiroldi.main._settingsport /*String*/ ));
_mappostparam.Put((Object)("where"),(Object)(_whereclause.getObject()));
_orderclause.Initialize();
_orderclause.Put((Object)("squadra"),(Object)("tornei"));
_mappostparam.Put((Object)("order"),(Object)(_orderclause.getObject()));
_jsonquery = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsonquery.Initialize(_mappostparam);
// The dialog stays up until JobDone hides it, which it does first on every reply.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(_ba,BA.ObjectToCharSequence("Carica tornei"));
b4a.BasketAiroldi.f._executeremotequery(_ba,_modulo,_jsonquery.ToPrettyString((int)(2)),"Carica tornei");
return "";
}
// Fills tornei and the spinner with the season's tournaments and selects the one to show:
// idtorneo when scelta (the set tournament) is on, else the one of team nomesquadra, else the first.
public static int  _caricaspinnertornei(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.SpinnerWrapper _seeksquadra,anywheresoftware.b4a.objects.collections.List _tornei,anywheresoftware.b4a.objects.collections.List _righe,boolean _scelta,int _idtorneo,String _nomesquadra) throws Exception{
anywheresoftware.b4a.objects.collections.Map _row = null;
int _i = 0;
int _scelto = 0;
String _squadra = "";
_tornei.Clear();
_seeksquadra.Clear();
// -1 means nothing chosen yet; the name match below applies only while it stays -1.
_scelto = (int) (-1);
{
final int step5 = 1;
final int limit5 = (int) (_righe.getSize()-1);
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
_row = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_righe.Get(_i)));
_tornei.Add((Object)(_row.getObject()));
_squadra = b4a.BasketAiroldi.f._str(_ba,BA.ObjectToString(_row.Get((Object)("squadra"))),"");
_seeksquadra.Add(_squadra);
// An id match overrides any earlier pick, and a later id match overrides it again; a name match,
// ignoring case, takes only the first such row. Example: squadra rows A, B, C with nomesquadra "b"
// and scelta off give 1; with scelta on and idtorneo matching C, the pick moves from 1 to 2.
if (_scelta && _idtorneo==BA.ObjectToNumber(_row.Get((Object)("idtornei")))) { 
_scelto = _i;
 }else if(_scelto<0 && _squadra.equalsIgnoreCase(_nomesquadra)) { 
_scelto = _i;
 };
 }
};
// Fallback to the first tournament; the result stays -1 only when righe is empty.
if (_scelto<0 && _tornei.getSize()>0) { 
_scelto = (int) (0);};
if (_scelto>=0) { 
_seeksquadra.setSelectedIndex(_scelto);};
return _scelto;
}
/**
 * Same request shape as CaricaTornei, on table calendario filtered by the tournament's idtornei
 * with an order entry for data; the reply goes to the carica partite branch of JobDone.
 */
public static String  _caricapartite(anywheresoftware.b4a.BA _ba,Object _modulo,anywheresoftware.b4a.objects.collections.Map _torneo) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mappostparam = null;
anywheresoftware.b4a.objects.collections.Map _whereclause = null;
anywheresoftware.b4a.objects.collections.Map _orderclause = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsonquery = null;
_mappostparam = new anywheresoftware.b4a.objects.collections.Map();
_whereclause = new anywheresoftware.b4a.objects.collections.Map();
_orderclause = new anywheresoftware.b4a.objects.collections.Map();
_mappostparam.Initialize();
_mappostparam.Put((Object)("sql"),(Object)("select"));
_mappostparam.Put((Object)("table"),(Object)("calendario"));
_whereclause.Initialize();
_whereclause.Put((Object)("idtornei"),_torneo.Get((Object)("idtornei")));
_mappostparam.Put((Object)("where"),(Object)(_whereclause.getObject()));
_orderclause.Initialize();
_orderclause.Put((Object)("data"),(Object)("calendario"));
_mappostparam.Put((Object)("order"),(Object)(_orderclause.getObject()));
_jsonquery = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsonquery.Initialize(_mappostparam);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(_ba,BA.ObjectToCharSequence("Carica partite"));
b4a.BasketAiroldi.f._executeremotequery(_ba,_modulo,_jsonquery.ToPrettyString((int)(2)),"Carica partite");
return "";
}
// Adds row number riga to the list: a panel raising row_click, tagged with its match, with the row layout.
public static anywheresoftware.b4a.objects.PanelWrapper  _aggiungiriga(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ScrollViewWrapper _lista,String _layout,anywheresoftware.b4a.objects.collections.Map _partita,int _riga) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
int _altezza = 0;
// Each row is 100 dip high with a 4 dip gap, so row riga starts at riga times 104 dip; at density
// 1, row 2 starts at 208 px and the panel grows to 312 px.
_altezza = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100));
_p = new anywheresoftware.b4a.objects.PanelWrapper();
// The event prefix row makes a tap on the panel raise row_click.
_p.Initialize(_ba,"row");
// The match map rides on the panel's tag so row_click can recover it from the sender.
_p.setTag((Object)(_partita.getObject()));
_lista.getPanel().AddView((android.view.View)(_p.getObject()),(int) (0),(int) (_riga*(_altezza+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)))),_lista.getWidth(),_altezza);
// The inner panel is sized to end after this row, so rows must be added in increasing order for
// the scroll height to cover them all.
_lista.getPanel().setHeight((int) ((_riga+1)*(_altezza+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)))));
// Loading after AddView binds the row's named views, which RiempiRiga then fills.
_p.LoadLayout(_layout,_ba);
return _p;
}
// Fills a row: home and away as fuoricasa says (0: the tournament's team at home), each side's
// points, the club logo on the team's side, the day, date and time, and the federation.
public static String  _riempiriga(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _squadracasa,anywheresoftware.b4a.objects.LabelWrapper _squadrafuoricasa,anywheresoftware.b4a.objects.ImageViewWrapper _logocasa,anywheresoftware.b4a.objects.ImageViewWrapper _logofuoricasa,anywheresoftware.b4a.objects.LabelWrapper _punticasa,anywheresoftware.b4a.objects.LabelWrapper _puntifuoricasa,anywheresoftware.b4a.objects.LabelWrapper _data,anywheresoftware.b4a.objects.LabelWrapper _federazione,anywheresoftware.b4a.objects.collections.Map _partita,anywheresoftware.b4a.objects.collections.Map _torneo) throws Exception{
String _squadra = "";
String _avversario = "";
String _fatti = "";
String _subiti = "";
String _sdata = "";
String _ora = "";
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _logo = null;
_squadra = b4a.BasketAiroldi.f._str(_ba,BA.ObjectToString(_torneo.Get((Object)("squadra"))),"");
_avversario = b4a.BasketAiroldi.f._str(_ba,BA.ObjectToString(_partita.Get((Object)("avversario"))),"");
_fatti = b4a.BasketAiroldi.f._str(_ba,BA.ObjectToString(_partita.Get((Object)("puntifatti"))),"");
_subiti = b4a.BasketAiroldi.f._str(_ba,BA.ObjectToString(_partita.Get((Object)("puntisubiti"))),"");
// The club logo file name comes from f.Logo and is loaded from the assets for every row.
_logo = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),b4a.BasketAiroldi.f._logo(_ba));
 //BA.debugLine="If f.Num(partita.Get(\"fuoricasa\"),0) = 0 Then";
if (b4a.BasketAiroldi.f._num(_ba,BA.ObjectToString(_partita.Get((Object)("fuoricasa"))),(float) (0))==0) { 
_squadracasa.setText(BA.ObjectToCharSequence(_squadra));
_squadrafuoricasa.setText(BA.ObjectToCharSequence(_avversario));
// puntifatti are the team's own points, so they follow the team's side; the logo likewise goes
// only on that side.
_punticasa.setText(BA.ObjectToCharSequence(_fatti));
_puntifuoricasa.setText(BA.ObjectToCharSequence(_subiti));
_logocasa.setBitmap((android.graphics.Bitmap)(_logo.getObject()));
 }else {
_squadracasa.setText(BA.ObjectToCharSequence(_avversario));
_squadrafuoricasa.setText(BA.ObjectToCharSequence(_squadra));
_punticasa.setText(BA.ObjectToCharSequence(_subiti));
_puntifuoricasa.setText(BA.ObjectToCharSequence(_fatti));
_logofuoricasa.setBitmap((android.graphics.Bitmap)(_logo.getObject()));
 };
_sdata = b4a.BasketAiroldi.f._str(_ba,BA.ObjectToString(_partita.Get((Object)("data"))),"");
_ora = b4a.BasketAiroldi.f._str(_ba,BA.ObjectToString(_partita.Get((Object)("ora"))),"");
 //BA.debugLine="If sdata <> \"\" Then sdata = f.DayOfWeekName(DateTime.GetDayOfWeek(f.DbToDateLong(sdata))) & \" \" & f.DbToDate(sdata)";
if ((_sdata).equals("") == false) { 
_sdata = b4a.BasketAiroldi.f._dayofweekname(_ba,anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(b4a.BasketAiroldi.f._dbtodatelong(_ba,_sdata)))+" "+b4a.BasketAiroldi.f._dbtodate(_ba,_sdata);};
if ((_ora).equals("") == false) { 
_sdata = _sdata+" ore "+_ora;};
_data.setText(BA.ObjectToCharSequence(_sdata.trim()));
_federazione.setText(BA.ObjectToCharSequence(b4a.BasketAiroldi.f._str(_ba,BA.ObjectToString(_torneo.Get((Object)("federazione"))),"")));
return "";
}
/**
 * Creates empty view wrappers for this instance; LoadLayout in activity_create and AggiungiRiga
 * binds them to real views, so it must run first, as afterFirstLayout arranges.
 */
public static String  _globals() throws Exception{
mostCurrent._top = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bottom = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._titolo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._previous = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._nuovo = new anywheresoftware.b4a.objects.ButtonWrapper();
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
/**
 * Handles both remote queries of this screen. A failed request only shows a toast; an error status
 * shows the server's message and empties the list. On success the result list is routed by job
 * name: tournaments fill the team picker and trigger the match query, matches rebuild the list.
 * The job is released on every path that returns normally.
 */
public static void  _jobdone(b4a.BasketAiroldi.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jsonquery = null;
anywheresoftware.b4a.objects.collections.Map _result = null;
anywheresoftware.b4a.objects.collections.List _righe = null;
int _scelto = 0;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_job._success /*boolean*/ ) { 
_jsonquery = new anywheresoftware.b4a.objects.collections.JSONParser();
_jsonquery.Initialize(_job._getstring());
_result = _jsonquery.NextObject();
if ((_result.Get((Object)("status"))).equals((Object)("error"))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_result.Get((Object)("result"))),anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="nothing found: the list (and, for the tournaments, the picker) is emptied";
if (_job._jobname /*String*/ .toLowerCase().equals("carica tornei")) { 
_tornei.Clear();
mostCurrent._seeksquadra.Clear();
 };
mostCurrent._lista.getPanel().RemoveAllViews();
 }else {
_righe = new anywheresoftware.b4a.objects.collections.List();
_righe = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_result.Get((Object)("result"))));
// Job names are compared in lowercase; the cases are the lowercased names given in CaricaTornei
// and CaricaPartite.
switch (BA.switchObjectToInt(_job._jobname /*String*/ .toLowerCase(),"carica tornei","carica partite")) {
case 0: {
// Selection uses calendari, idtorneo and nomesquadra so the previous tournament or team is
// reselected after reloading.
_scelto = _caricaspinnertornei(mostCurrent.activityBA,mostCurrent._seeksquadra,_tornei,_righe,_calendari,_idtorneo,_nomesquadra);
// The chosen tournament becomes torneo and its matches are requested at once.
_torneo = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_tornei.Get(_scelto)));
_caricapartite(mostCurrent.activityBA,calendario.getObject(),_torneo);
break; }
case 1: {
_listapartite(_righe);
break; }
}
;
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Errore: "+_job._errormessage /*String*/ ),anywheresoftware.b4a.keywords.Common.True);
 };
_job._release();
}
/**
 * Clears the list and adds one row per match, stopping at main.settingRigheestratte rows: with the
 * setting at 20 and 35 matches, rows 0 to 19 are shown. Each row is filled right after it is
 * added, since the row views used are those of the row layout loaded last.
 */
public static String  _listapartite(anywheresoftware.b4a.objects.collections.List _righe) throws Exception{
anywheresoftware.b4a.objects.collections.Map _partita = null;
int _i = 0;
mostCurrent._lista.getPanel().RemoveAllViews();
{
final int step3 = 1;
final int limit3 = (int) (_righe.getSize()-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
 //BA.debugLine="If i >= main.settingRigheestratte Then Exit";
if (_i>=mostCurrent._main._settingrigheestratte /*int*/ ) { 
if (true) break;};
_partita = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_righe.Get(_i)));
_aggiungiriga(mostCurrent.activityBA,mostCurrent._lista,"calendariolist",_partita,_i);
_riempiriga(mostCurrent.activityBA,mostCurrent._squadracasa,mostCurrent._squadrafuoricasa,mostCurrent._logocasa,mostCurrent._logofuoricasa,mostCurrent._punticasa,mostCurrent._puntifuoricasa,mostCurrent._data,mostCurrent._federazione,_partita,_torneo);
 }
};
return "";
}
/**
 * Opens calendarioform on an empty match with the shown tournament's id; with no idcalendario in
 * the map, its save inserts a new row.
 */
public static String  _nuovo_click() throws Exception{
anywheresoftware.b4a.objects.collections.Map _nuova = null;
 //BA.debugLine="If tornei.Size = 0 Then Return: no tournament is shown"
if (_tornei.getSize()==0) {
return "";}
 //BA.debugLine="Dim nuova As Map : nuova.Initialize : calendarioform.partita = nuova";
_nuova = new anywheresoftware.b4a.objects.collections.Map();
_nuova.Initialize();
mostCurrent._calendarioform._partita /*Map*/  = _nuova;
 //BA.debugLine="calendarioform.idtornei = torneo.Get(\"idtornei\")";
mostCurrent._calendarioform._idtornei /*int*/  = (int)(BA.ObjectToNumber(_torneo.Get((Object)("idtornei"))));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"calendarioform");
return "";
}
public static String  _previous_click() throws Exception{
 //BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
return "";
}
/**
 * Sets the process-wide defaults once per process: no filter, no chosen tournament or team, and
 * empty initialized tornei and torneo.
 */
public static String  _process_globals() throws Exception{
_filter = false;
_idtorneo = 0;
_calendari = false;
_nomesquadra = "";
_tornei = new anywheresoftware.b4a.objects.collections.List();
_tornei.Initialize();
_torneo = new anywheresoftware.b4a.objects.collections.Map();
_torneo.Initialize();
return "";
}
/**
 * The sender is the tapped row panel, whose tag is the match map set by AggiungiRiga.
 */
public static String  _row_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (anywheresoftware.b4a.BALayout)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_apriincontro(processBA,_p,_torneo);
return "";
}
// Opens calendarioform with the match of the row p, of tournament torneo.
public static String  _apriincontro(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _p,anywheresoftware.b4a.objects.collections.Map _torneo) throws Exception{
// The static match and tournament id are set before the activity starts, since its activity_create
// fills the form from them.
b4a.BasketAiroldi.calendarioform._partita = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_p.getTag()));
b4a.BasketAiroldi.calendarioform._idtornei = (int)(BA.ObjectToNumber(_torneo.Get((Object)("idtornei"))));
anywheresoftware.b4a.keywords.Common.StartActivity(_ba,"calendarioform");
return "";
}
/**
 * Reloads the tournaments of the picked year; idtorneo and nomesquadra are left as they were, so
 * CaricaSpinnerTornei can reselect the same team in the new season.
 */
public static String  _seekanno_itemclick(int _position,Object _value) throws Exception{
_caricatornei(mostCurrent.activityBA,calendario.getObject(),(int)(BA.ObjectToNumber(_value)));
return "";
}
public static String  _seeksquadra_itemclick(int _position,Object _value) throws Exception{
 //BA.debugLine="torneo = tornei.Get(Position): the picked team is kept when another season is picked";
_torneo = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_tornei.Get(_position)));
// Position indexes tornei directly because CaricaSpinnerTornei adds each row to tornei and
// seeksquadra together.
_idtorneo = (int)(BA.ObjectToNumber(_torneo.Get((Object)("idtornei"))));
_nomesquadra = BA.ObjectToString(_value);
_caricapartite(mostCurrent.activityBA,calendario.getObject(),_torneo);
return "";
}
}
