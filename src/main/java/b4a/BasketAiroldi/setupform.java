/*
 * Android settings screen for the app: it shows the server, year, sport, tournament,
 * automatic-selection and result-notification options and an optional new password, then saves
 * them into the shared settings held by main and into the ini store through f. Start-up runs
 * onCreate, then WaitForLayout polls until the view has a size, then afterFirstLayout raises the
 * globals and activity_create events, and _activity_create loads the layout, fills the spinners
 * and controls, and requests the tournament list. Remote replies come back through _jobdone, whose
 * ResumableSub_JobDone state machine branches on the job name ("apk", "carica tornei", "aggiorna
 * password"). Static state is shared across instances and calls: mostCurrent is the live instance,
 * processBA outlives recreations, and _idtornei stays index-aligned with the items of
 * _edit_torneo.
 */
package b4a.BasketAiroldi;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Bridges each Android lifecycle, menu and key callback to the BA runtime, either as a named event
 * such as activity_create or activity_keypress or as a runHook call, so that the static _ methods
 * below receive them.
 */
public class setupform extends Activity implements B4AActivity{
	/**
	 * The instance currently in front; onCreate and onResume set it, and onPause clears it unless
	 * dontPause is set, and every static handler reaches the controls through it.
	 */
	public static setupform mostCurrent;
	/**
	 * Reset in onCreate and set by WaitForLayout, so afterFirstLayout runs once per created
	 * instance even when several polls are queued.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as the first-time flag; it stays true until the first create event
	 * of the process has been raised.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime, built only on the first onCreate, so a recreated activity keeps the
	 * same event table and shared state.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime tied to the layout; it stays null until the first layout pass, and
	 * onResume relies on that to tell a fresh instance apart.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem and read only in onCreateOptionsMenu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing, so the next onCreate can
     * finish it without keeping it alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks the process paused nor
     * clears mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Caches subExists("activity_keypress"); null means not yet checked, so the lookup runs once
     * per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ButtonWrapper _previous = null;
public anywheresoftware.b4a.objects.LabelWrapper _titolo = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _edit_sport = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _edit_anno = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _edit_torneo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _save = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edit_server = null;
/**
 * Tournament ids in the same order as the _edit_torneo items, so spinner index i gives the id at
 * index i; it is static because the state machines reach it through a null parent.
 */
public static anywheresoftware.b4a.objects.collections.List _idtornei = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_password = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edit_digitapassword = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edit_ridigitapassword = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _edit_selezionaautomatica = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edit_righeestratte = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_righeestratte = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _edit_notificarisultati = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edit_intervallonotifica = null;
public anywheresoftware.b4a.objects.PanelWrapper _top = null;
public anywheresoftware.b4a.objects.PanelWrapper _bottom = null;
public b4a.BasketAiroldi.main _main = null;
public b4a.BasketAiroldi.f _f = null;
public b4a.BasketAiroldi.calendario _calendario = null;
public b4a.BasketAiroldi.starter _starter = null;
public b4a.BasketAiroldi.calendarioform _calendarioform = null;
public b4a.BasketAiroldi.tornei _tornei = null;
public b4a.BasketAiroldi.torneiform _torneiform = null;
public b4a.BasketAiroldi.statistiche _statistiche = null;
public b4a.BasketAiroldi.classifica _classifica = null;
public b4a.BasketAiroldi.httputils2service _httputils2service = null;

/**
 * Invokes main's initializeProcessGlobals by reflection, built from the package name, and wraps
 * any reflection failure in a RuntimeException that ends creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
/**
 * Returned class object is what _aggiornacredenziali and _caricatornei pass to
 * f._executeremotequery along with the query.
 */
public static Class<?> getObject() {
		return setupform.class;
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// First creation in the process builds processBA and the device scale; later creations
		// only finish a stale instance left in previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "b4a.BasketAiroldi", "b4a.BasketAiroldi.setupform");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The check p != this avoids finishing the instance that is being created.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (setupform).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        // Drops the old activity runtime reference so nothing uses it before afterFirstLayout
        // installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is scheduled here only when the starter helper returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then pins the layout params to
	 * the measured size and calls afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// mostCurrent is null if the activity was paused before its first layout, and the poll
			// then stops.
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity runtime and wrapper, then raises globals (which creates the control
	 * wrappers in _globals) before activity_create, and raises activity_resume only if this
	 * instance is still current.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "b4a.BasketAiroldi", "b4a.BasketAiroldi.setupform");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so views loaded by this instance are numbered from the start.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "b4a.BasketAiroldi.setupform", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (setupform) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can finish or replace the activity, so resume is raised only if this is
		// still the current instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (setupform) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and up the options menu is rebuilt by reflection, so menu items added during
        // activity_create show up.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
				return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lower-cased with BA.cul so they match the lower-case sub names the
			// runtime looks up.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action-bar home button raises activity_actionbarhomeclick; onCreateOptionsMenu enables
    // that button only when the sub exists.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * The focus change is forwarded only when the program defines activity_windowfocuschanged.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		/**
		 * Raises the click event with the item title as sender and always reports the click as
		 * handled.
		 */
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Runs activity_keypress and maps its answer: null or true means consumed, false with Back
	 * finishes the activity, and false with any other key lets Android handle it.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// Example: for Back, _activity_keypress returns True, so res is true and the activity
			// is not finished here; leaving goes through _previous_click instead.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it instead of the launching one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (setupform) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (setupform) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Clearing mostCurrent here makes pending WaitForLayout and ResumeMessage runs return
        // without acting.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Drops the stale-instance reference so no later onCreate tries to finish a destroyed
		// activity.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // A null activityBA means afterFirstLayout has not run yet and will raise activity_resume
        // itself, so no second resume is posted.
        if (activityBA != null) { 
            // raise the resume event after the current message has been handled
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
		}
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly and raises activity_resume only if that same instance is still
     * mostCurrent when the message runs, checked both before and after the paused flag is cleared.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            setupform mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (setupform) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }

    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result is passed to the runtime first, then the hook receives only the request and
		// result codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raising the globals event runs _globals, which creates fresh control wrappers for this
	 * instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // One activity_permissionresult event per permission; grantResults value 0 is
        // PackageManager.PERMISSION_GRANTED, so the flag is true only for granted entries.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
    }

/**
 * Entry point for finished HTTP jobs; the parent is null, but every parent member used is static,
 * so Java never dereferences it.
 */
public static void  _jobdone(b4a.BasketAiroldi.httpjob _job) throws Exception{
ResumableSub_JobDone rsub = new ResumableSub_JobDone(null,_job);
rsub.resume(processBA, null);
}
// state machine for JobDone: the resume is re-entered after each Sleep
public static class ResumableSub_JobDone extends BA.ResumableSub {
public ResumableSub_JobDone(b4a.BasketAiroldi.setupform parent,b4a.BasketAiroldi.httpjob _job) {
this.parent = parent;
this._job = _job;
}
/**
 * Locals are kept as fields so their values survive the return at each Sleep and are used again
 * when resume is called back.
 */
b4a.BasketAiroldi.setupform parent;
b4a.BasketAiroldi.httpjob _job;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _outstream = null;
int _i = 0;
anywheresoftware.b4a.objects.IntentWrapper _intent1 = null;
anywheresoftware.b4a.objects.collections.JSONParser _jsonquery = null;
String _res = "";
anywheresoftware.b4a.objects.collections.Map _result = null;
anywheresoftware.b4a.objects.collections.List _matches = null;
anywheresoftware.b4a.objects.collections.Map _row = null;
String _selectedtorneo = "";
/**
 * Iteration state for the tournament rows: group is the list, index the current row, and groupLen
 * its fixed size.
 */
BA.IterableList group;
int index;
int groupLen;
/**
 * Counter bounds for the download wait loop: _i goes from 1 up to limit 10 in steps of 1.
 */
int step;
int limit;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Hides the progress dialog shown by _caricatornei or _aggiornacredenziali before any result is
// shown.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
break;

case 1:
this.state = 49;
if (_job._success /*boolean*/ ) { 
this.state = 3;
}else {
this.state = 48;
}break;

case 3:
this.state = 4;
break;

case 4:
this.state = 46;
// Job name "apk" (any letter case) is a file download; every other successful job is parsed as a
// JSON reply.
if (_job._jobname /*String*/ .toLowerCase().equals("apk")) { 
this.state = 6;
}else {
this.state = 25;
}break;

case 6:
this.state = 7;
break;

case 7:
this.state = 10;
// Any older airoldi.apk in main's download path is deleted first, so the file opened below starts
// empty.
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent.mostCurrent._main._pathdownload /*String*/ ,"airoldi.apk")) {
this.state = 9;
}break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.File.Delete(parent.mostCurrent._main._pathdownload /*String*/ ,"airoldi.apk");
break;

case 10:
this.state = 11;
_outstream = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_outstream = anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent.mostCurrent._main._pathdownload /*String*/ ,"airoldi.apk",anywheresoftware.b4a.keywords.Common.False);
// Copies the whole response stream into the file; the flush and close come before the existence
// checks that follow.
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_job._getinputstream().getObject()),(java.io.OutputStream)(_outstream.getObject()));
_outstream.Flush();
_outstream.Close();
break;

case 11:
// wait up to 10 times one second for the file to appear
this.state = 18;
step = 1;
limit = (int) (10);
_i = (int) (1) ;
this.state = 50;
break;

case 13:
this.state = 14;
break;

case 14:
this.state = 17;
// Once the file is found, state 16 jumps straight to 18 and leaves the wait loop early.
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent.mostCurrent._main._pathdownload /*String*/ ,"airoldi.apk")) {
this.state = 16;
}break;

case 16:
this.state = 17;
this.state = 18;
break;

case 17:
this.state = 51;
// Sleeps one second and returns; when resumed at state 52 the machine passes through 51, which
// adds step to _i, and back to the bound check in 50.
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,1000);
this.state = 52;
return;

case 18:
this.state = 23;
// Example: if the file never appears, _i runs 1 to 10 with ten one-second sleeps, becomes 11,
// fails the check in state 50, and reaches here to show the "Download fallito" dialog.
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent.mostCurrent._main._pathdownload /*String*/ ,"airoldi.apk")) {
this.state = 20;
}else {
this.state = 22;
}break;

case 20:
this.state = 23;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Download completato!"),anywheresoftware.b4a.keywords.Common.True);
_intent1 = new anywheresoftware.b4a.objects.IntentWrapper();
_intent1.Initialize(_intent1.ACTION_VIEW,"file://"+anywheresoftware.b4a.keywords.Common.File.Combine(parent.mostCurrent._main._pathdownload /*String*/ ,"airoldi.apk"));
_intent1.SetComponent("android/com.android.internal.app.ResolverActivity");
_intent1.SetType("application/vnd.android.package-archive");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_intent1.getObject()));
break;

case 22:
this.state = 23;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("ERRORE"),BA.ObjectToCharSequence("Download fallito"),processBA);
break;

case 23:
this.state = 46;
break;

case 25:
this.state = 26;
_jsonquery = new anywheresoftware.b4a.objects.collections.JSONParser();
_res = "";
_res = _job._getstring();
// Logs the raw reply before parsing so failed replies can be seen in the log.
anywheresoftware.b4a.keywords.Common.LogImpl("33276832","Response from server: "+_res,0);
_jsonquery.Initialize(_res);
_result = new anywheresoftware.b4a.objects.collections.Map();
_result = _jsonquery.NextObject();
break;

case 26:
this.state = 45;
// A reply whose "status" is "error" only shows its "result" text; any other status is handled
// according to the job name.
if ((_result.Get((Object)("status"))).equals((Object)("error"))) { 
this.state = 28;
}else {
this.state = 30;
}break;

case 28:
this.state = 45;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_result.Get((Object)("result"))),anywheresoftware.b4a.keywords.Common.True);
break;

case 30:
this.state = 31;
break;

case 31:
this.state = 44;
// switchObjectToInt gives the index of the matching string, 0 or 1; a name matching neither skips
// to state 44 and changes nothing.
switch (BA.switchObjectToInt(_job._jobname /*String*/ .toLowerCase(),"carica tornei","aggiorna password")) {
case 0: {
this.state = 33;
break;
}
case 1: {
this.state = 43;
break;
}
}
break;

case 33:
this.state = 34;
_matches = new anywheresoftware.b4a.objects.collections.List();
// Wraps the "result" value of the reply as a list of row maps.
_matches = (anywheresoftware.b4a.objects.collections.List) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (_result.Get((Object)("result")))));
// Both lists are reset and get the placeholder pair (id 0, "...") first, so spinner index 0 means
// no tournament and the later indices stay aligned with _idtornei.
parent._idtornei.Clear();
parent._idtornei.Add((Object)(0));
parent.mostCurrent._edit_torneo.Clear();
parent.mostCurrent._edit_torneo.Add("...");
_selectedtorneo = "";
break;

case 34:
this.state = 41;
_row = new anywheresoftware.b4a.objects.collections.Map();
group = _matches;
index = 0;
groupLen = group.getSize();
this.state = 53;
break;

case 36:
this.state = 37;
// Each row adds its id and its name at the same index in the two lists.
parent._idtornei.Add((Object)(_row.Get((Object)("idtornei"))));
parent.mostCurrent._edit_torneo.Add(BA.ObjectToString(_row.Get((Object)("torneo"))));
break;

case 37:
this.state = 40;
// Remembers the name of the row whose id equals the saved tournament setting so that it can be
// selected.
if (parent.mostCurrent._main._settingtorneo /*int*/ ==BA.ObjectToNumber(_row.Get((Object)("idtornei")))) { 
this.state = 39;
}break;

case 39:
this.state = 40;
_selectedtorneo = BA.ObjectToString(_row.Get((Object)("torneo")));
break;

case 40:
this.state = 54;
// Runs once per row, re-selecting with the name found so far; example: rows (7,"A") then (9,"B")
// with setting 9 give ids [0,7,9], items ["...","A","B"], and "B" selected after the second row.
parent.mostCurrent._f._selectspinner(parent.mostCurrent.activityBA,parent.mostCurrent._edit_torneo,_selectedtorneo);
break;

case 41:
this.state = 44;
break;

case 43:
this.state = 44;
// On a successful password update the new password is stored in main and in the ini store, main is
// flagged to reload its settings, and the screen closes.
parent.mostCurrent._main._reloadsetting /*boolean*/ = anywheresoftware.b4a.keywords.Common.True;
parent.mostCurrent._main._password /*String*/ = parent.mostCurrent._edit_digitapassword.getText();
parent.mostCurrent._f._writeini(parent.mostCurrent.activityBA,"password",parent.mostCurrent._main._password /*String*/ );
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_result.Get((Object)("result"))),anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._activity.Finish();
break;

case 44:
this.state = 45;
break;

case 45:
this.state = 46;
break;

case 46:
this.state = 49;
break;

case 48:
this.state = 49;
// Failed jobs show the job's error message and still reach state 49 to be released.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Errore: "+_job._errormessage /*String*/ ),anywheresoftware.b4a.keywords.Common.True);
break;

case 49:
this.state = -1;
_job._release();
break;

case 50:
this.state = 18;
if ((step > 0 && _i <= limit) || (step < 0 && _i >= limit)) this.state = 13;
break;

case 51:
this.state = 50;
_i = (int) (_i + 0 + step) ;
break;

case 52:
this.state = 51;
break;

case 53:
this.state = 41;
if (index < groupLen) {
this.state = 36;
_row = (anywheresoftware.b4a.objects.collections.Map) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), group.Get(index)));}
break;

case 54:
this.state = 53;
index++;
break;

            }
        }
    }
}
/**
 * _idtornei must be initialized before _caricaspinner, because _caricatornei clears it and the
 * reply handler fills it.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
_idtornei.Initialize();
// The layout is loaded before the controls are filled; _caricadatiform then copies the stored
// settings into them.
mostCurrent._activity.LoadLayout("setupForm",mostCurrent.activityBA);
mostCurrent._titolo.setText(BA.ObjectToCharSequence(" - CONFIGURAZIONE - "));
_caricaspinner();
_caricadatiform();
mostCurrent._f._coloredit(mostCurrent.activityBA,mostCurrent._top,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._f._coloredit(mostCurrent.activityBA,mostCurrent._bottom,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._f._coloredit(mostCurrent.activityBA,mostCurrent._panel,anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Back runs the exit flow in _previous_click; returning True marks every key as handled, so
 * HandleKeyDelayed never finishes the activity itself.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_previous_click();
 };
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Sends an update of the users table for main._idusers, with the typed password nested under
 * "'password'" and "md5", as a JSON text pretty-printed with indent 2.
 */
public static String  _aggiornacredenziali() throws Exception{
anywheresoftware.b4a.objects.collections.Map _mappostparam = null;
anywheresoftware.b4a.objects.collections.Map _recordfield = null;
anywheresoftware.b4a.objects.collections.Map _where = null;
anywheresoftware.b4a.objects.collections.Map _recordfield2 = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsonquery = null;
_mappostparam = new anywheresoftware.b4a.objects.collections.Map();
_recordfield = new anywheresoftware.b4a.objects.collections.Map();
_where = new anywheresoftware.b4a.objects.collections.Map();
_recordfield2 = new anywheresoftware.b4a.objects.collections.Map();
_mappostparam.Initialize();
_mappostparam.Put((Object)("sql"),(Object)("update"));
_mappostparam.Put((Object)("table"),(Object)("users"));
_recordfield2.Initialize();
_recordfield2.Put((Object)("md5"),(Object)(mostCurrent._edit_digitapassword.getText()));
_recordfield.Initialize();
_recordfield.Put((Object)("'password'"),(Object)(_recordfield2.getObject()));
_mappostparam.Put((Object)("field"),(Object)(_recordfield.getObject()));
_where.Initialize();
_where.Put((Object)("idusers"),(Object)(mostCurrent._main._idusers /*int*/ ));
_mappostparam.Put((Object)("where"),(Object)(_where.getObject()));
_jsonquery = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsonquery.Initialize(_mappostparam);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Aggiorna password"));
// The job name "Aggiorna password" becomes "aggiorna password" after lower-casing in
// ResumableSub_JobDone, which selects its branch.
mostCurrent._f._executeremotequery(mostCurrent.activityBA,setupform.getObject(),_jsonquery.ToPrettyString((int)(2)),"Aggiorna password");
return "";
}
/**
 * Copies main's settings into the controls, with "Y" meaning checked, and empties both password
 * fields so an old value is never sent again.
 */
public static String  _caricadatiform() throws Exception{
mostCurrent._edit_server.setText(BA.ObjectToCharSequence(mostCurrent._main._settingserver /*String*/ ));
mostCurrent._edit_selezionaautomatica.setChecked(mostCurrent._main._settingselezione /*String*/ .equals("Y"));
mostCurrent._edit_notificarisultati.setChecked(mostCurrent._main._settingnotificarisultati /*String*/ .equals("Y"));
mostCurrent._edit_righeestratte.setText(BA.ObjectToCharSequence(mostCurrent._main._settingrigheestratte /*int*/ ));
mostCurrent._edit_intervallonotifica.setText(BA.ObjectToCharSequence(mostCurrent._main._settingintervallonotifica /*int*/ ));
mostCurrent._edit_digitapassword.setText(BA.ObjectToCharSequence(""));
mostCurrent._edit_ridigitapassword.setText(BA.ObjectToCharSequence(""));
// password fields are only shown to a logged-in user
mostCurrent._label_password.setVisible(mostCurrent._main._idusers /*int*/ >0);
mostCurrent._edit_digitapassword.setVisible(mostCurrent._main._idusers /*int*/ >0);
mostCurrent._edit_ridigitapassword.setVisible(mostCurrent._main._idusers /*int*/ >0);
return "";
}
/**
 * Fills the year and sport spinners through f, then requests the tournaments for the saved sport
 * and year.
 */
public static String  _caricaspinner() throws Exception{
mostCurrent._f._caricaspinneranno(mostCurrent.activityBA,mostCurrent._edit_anno);
mostCurrent._f._caricaspinnersport(mostCurrent.activityBA,mostCurrent._edit_sport);
_caricatornei(mostCurrent._main._settingsport /*String*/ ,mostCurrent._main._settinganno /*int*/ );
return "";
}
/**
 * Clears both tournament lists first, so the spinner is empty until the reply from the server
 * refills it.
 */
public static String  _caricatornei(String _osport,int _oanno) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mappostparam = null;
anywheresoftware.b4a.objects.collections.Map _whereclause = null;
anywheresoftware.b4a.objects.collections.Map _orderclause = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsonquery = null;
_idtornei.Clear();
mostCurrent._edit_torneo.Clear();
_mappostparam = new anywheresoftware.b4a.objects.collections.Map();
_whereclause = new anywheresoftware.b4a.objects.collections.Map();
_orderclause = new anywheresoftware.b4a.objects.collections.Map();
_mappostparam.Initialize();
// The request asks for a select on tornei filtered by anno and sport, with an order clause, and is
// sent under the job name "Carica tornei".
_mappostparam.Put((Object)("sql"),(Object)("select"));
_mappostparam.Put((Object)("table"),(Object)("tornei"));
_whereclause.Initialize();
_whereclause.Put((Object)("anno"),(Object)(_oanno));
_whereclause.Put((Object)("'sport'"),(Object)(_osport));
_mappostparam.Put((Object)("where"),(Object)(_whereclause.getObject()));
_orderclause.Initialize();
_orderclause.Put((Object)("torneo"),(Object)("tornei"));
_mappostparam.Put((Object)("order"),(Object)(_orderclause.getObject()));
_jsonquery = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsonquery.Initialize(_mappostparam);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Carica tornei"));
mostCurrent._f._executeremotequery(mostCurrent.activityBA,setupform.getObject(),_jsonquery.ToPrettyString((int)(2)),"Carica tornei");
return "";
}
/**
 * A new year reloads the tournaments using the sport currently selected in the other spinner.
 */
public static String  _edit_anno_itemclick(int _position,Object _value) throws Exception{
_caricatornei(mostCurrent._edit_sport.getSelectedItem(),(int)(BA.ObjectToNumber(_value)));
return "";
}
public static String  _edit_sport_itemclick(int _position,Object _value) throws Exception{
// Year items are text, parsed as double then cut to int; example: "2023" gives 2023.0 and then
// 2023.
_caricatornei(BA.ObjectToString(_value),(int)(Double.parseDouble(mostCurrent._edit_anno.getSelectedItem())));
return "";
}
/**
 * Creates new, empty wrappers for this instance's controls; it runs from the globals event, before
 * activity_create loads the layout.
 */
public static String  _globals() throws Exception{
mostCurrent._previous = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._titolo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._edit_sport = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._edit_anno = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._edit_torneo = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._save = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._panel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._edit_server = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._label_password = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._edit_digitapassword = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edit_ridigitapassword = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edit_selezionaautomatica = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._edit_righeestratte = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._label_righeestratte = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._edit_notificarisultati = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._edit_intervallonotifica = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._top = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bottom = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * Empty body; the event name is the one that ResumableSub_previous_Click waits for with WaitFor.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * A long press on the panel is the only place in this code that enables the server field.
 */
public static String  _panel_longclick() throws Exception{
mostCurrent._edit_server.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}

// state machine for previous_Click: waits for the answer of the exit dialog
public static class ResumableSub_previous_Click extends BA.ResumableSub {
public ResumableSub_previous_Click(b4a.BasketAiroldi.setupform parent) {
this.parent = parent;
}
b4a.BasketAiroldi.setupform parent;
int _result = 0;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 10;
if (parent.mostCurrent._main._settingserver /*String*/ .equals("")) { 
this.state = 3;
}else {
this.state = 9;
}break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("E' necessario impostare il server a cui collegarsi. Vuoi uscire?"),BA.ObjectToCharSequence("Basket Airoldi"),"Si","","No",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.True));
this.state = 11;
return;
case 11:
this.state = 4;
// The dialog's response code arrives as the first resume argument.
_result = (Integer) result[0];
break;

case 4:
this.state = 7;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 6;
}break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.ExitApplication();
break;

case 7:
this.state = 10;
break;

case 9:
this.state = 10;
parent.mostCurrent._activity.Finish();
break;

case 10:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Starts the exit flow with a null parent, which works because the members it uses are static.
 */
public static void  _previous_click() throws Exception{
ResumableSub_previous_Click rsub = new ResumableSub_previous_Click(null);
rsub.resume(processBA, null);
}
/**
 * Creates the tournament id list object for the process; _activity_create then initializes it on
 * every create.
 */
public static String  _process_globals() throws Exception{
_idtornei = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * The defaults are no tournament (0) and the current year, and a selection in either spinner
 * overrides them.
 */
public static String  _save_click() throws Exception{
mostCurrent._main._settingtorneo /*int*/ =(int) (0);
mostCurrent._main._settinganno /*int*/ =anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
if (mostCurrent._edit_anno.getSelectedIndex()>=0) { 
mostCurrent._main._settinganno /*int*/ =(int)(Double.parseDouble(mostCurrent._edit_anno.GetItem(mostCurrent._edit_anno.getSelectedIndex())));
 };
if (mostCurrent._edit_torneo.getSelectedIndex()>=0) { 
// The selected spinner index reads the matching id from _idtornei; example: index 0, the "..."
// placeholder, stores 0.
mostCurrent._main._settingtorneo /*int*/ =(int) (BA.ObjectToNumber(_idtornei.Get(mostCurrent._edit_torneo.getSelectedIndex())));
 };
if (mostCurrent._edit_selezionaautomatica.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._main._settingselezione /*String*/ ="Y";
 }else {
mostCurrent._main._settingselezione /*String*/ ="N";
 };
if (mostCurrent._edit_notificarisultati.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._main._settingnotificarisultati /*String*/ ="Y";
 }else {
mostCurrent._main._settingnotificarisultati /*String*/ ="N";
 };
// parseDouble throws NumberFormatException on empty or non-numeric text, so the ini writes below
// do not run when that happens.
mostCurrent._main._settingrigheestratte /*int*/ =(int)(Double.parseDouble(mostCurrent._edit_righeestratte.getText()));
mostCurrent._main._settingintervallonotifica /*int*/ =(int)(Double.parseDouble(mostCurrent._edit_intervallonotifica.getText()));
mostCurrent._main._settingserver /*String*/ =mostCurrent._edit_server.getText();
mostCurrent._f._writeini(mostCurrent.activityBA,"anno",BA.NumberToString(mostCurrent._main._settinganno /*int*/ ));
mostCurrent._f._writeini(mostCurrent.activityBA,"torneo",BA.NumberToString(mostCurrent._main._settingtorneo /*int*/ ));
mostCurrent._f._writeini(mostCurrent.activityBA,"server",mostCurrent._main._settingserver /*String*/ );
mostCurrent._f._writeini(mostCurrent.activityBA,"selezioneAutomatica",mostCurrent._main._settingselezione /*String*/ );
mostCurrent._f._writeini(mostCurrent.activityBA,"notificaRisultati",mostCurrent._main._settingnotificarisultati /*String*/ );
mostCurrent._f._writeini(mostCurrent.activityBA,"righeestratte",BA.NumberToString(mostCurrent._main._settingrigheestratte /*int*/ ));
mostCurrent._f._writeini(mostCurrent.activityBA,"intervalloNotifica",BA.NumberToString(mostCurrent._main._settingintervallonotifica /*int*/ ));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Aggiornamento eseguito"),anywheresoftware.b4a.keywords.Common.True);
// A password change is attempted when a logged-in user typed a password, or when the confirmation
// field is not empty.
if ((mostCurrent._main._idusers /*int*/ >0 && (mostCurrent._edit_digitapassword.getText()).equals("") == false) || (mostCurrent._edit_ridigitapassword.getText()).equals("") == false) { 
// Mismatched passwords only show a toast and keep the screen open; matching ones are sent, and the
// screen closes from ResumableSub_JobDone once the server reports success.
if ((mostCurrent._edit_digitapassword.getText()).equals(mostCurrent._edit_ridigitapassword.getText()) == false) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Le due password sono discordanti. Non è possibile aggiornare"),anywheresoftware.b4a.keywords.Common.True);
 }else {
_aggiornacredenziali();
 };
 }else {
// Without a password change, main is flagged to reload its settings and the screen closes right
// away.
mostCurrent._main._reloadsetting /*boolean*/ =anywheresoftware.b4a.keywords.Common.True;
mostCurrent._activity.Finish();
 };
return "";
}

/**
 * Empty handler for the pause event, which onPause raises with the UserClosed flag.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
}
