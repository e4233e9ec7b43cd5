/*
 * Runs the app's home screen: it reads stored settings, signs the user in against a remote server
 * and lists menu entries that depend on the permission levels returned for that user. Android
 * lifecycle callbacks are turned into processBA events: onCreate waits for the first layout,
 * afterFirstLayout runs the process and activity globals and raises activity_create, and
 * ResumableSub_Activity_Create handles that event across a storage-permission request.
 * CaricaProfilo fills the static setting fields from the ini store and sends the team and
 * credential queries, and JobDone picks each reply by its job name. JobDone sets the level fields,
 * and CaricaVociMenu rebuilds the list from them. Menu_ItemClick copies filter values into other
 * screens' fields before starting them, and the back key and power button lead to leaving the app.
 */
package b4a.BasketAiroldi;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Static fields hold state for the whole process and outlive any one instance. Instance fields
 * belong to the activity currently showing and are rebuilt on each create.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * The instance now in the foreground; onPause sets it to null unless dontPause is set. Static
	 * helpers such as CaricaVociMenu and JobDone reach views only through it, so they need a live
	 * instance when they run.
	 */
	public static main mostCurrent;
	/**
	 * Cleared in onCreate and set once WaitForLayout sees a real width, so afterFirstLayout runs
	 * only once per create.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create has been raised in this process; it is passed as
	 * FirstTime and then set to false.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so the Process_Globals of every module run at most once per
     * process, even when the activity is recreated.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created on the first onCreate of the process and kept after that; every event and hook in
	 * this class is raised through it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * if it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but does not mark the activity paused and
     * does not clear mostCurrent.
     */
    public static boolean dontPause;
    
/**
 * Server id of the signed-in user, taken from the credential reply; JobDone sets it to 0 after a
 * failed sign-in and for the guest account.
 */
public static int _idusers = 0;
/**
 * The setting fields below are filled by CaricaProfilo from the ini store, each with its own
 * default, and are read by the menu handlers and other screens.
 */
public static int _settinganno = 0;
public static int _settingtorneo = 0;
public static int _settingsquadra = 0;
public static String _settingtitolo = "";
public static String _settingserver = "";
public static String _settingsport = "";
public static String _settingselezione = "";
public static int _settingrigheestratte = 0;
public static int _settingintervallonotifica = 0;
public static int _settingultimorisultato = 0;
public static String _settingnotificarisultati = "";
/**
 * Permission levels per area. They are filled from the credential reply, or set to fixed guest
 * values when sign-in fails; CaricaVociMenu shows an area only when its level is 3 or more.
 */
public static int _leveltornei = 0;
public static int _levelsquadre = 0;
public static int _levelcalendario = 0;
public static int _levelcomunicati = 0;
public static int _levelallenamenti = 0;
public static int _levelclassifiche = 0;
public static int _levelcampionati = 0;
public static String _formatodata = "";
public static String _nomesquadra = "";
/**
 * When Activity_Resume finds this true, it clears it and reloads the profile, the menu and the
 * starter service once.
 */
public static boolean _reloadsetting = false;
public static String _username = "";
public static String _password = "";
/**
 * Set to false by Menu_ItemClick and to true by Menu_ItemLongClick before that delegates to the
 * click handler, so the target screen can tell which gesture opened it.
 */
public static boolean _longclick = false;
public static String _pathdownload = "";
/**
 * Base folder for the local database. Activity_Create chooses it, and CreateDatabase then adds
 * "/airoldi" to it.
 */
public static String _targetfolder = "";
/**
 * Sets the one-second window for the back-key double press. It is enabled by the first press and
 * disabled again by its own tick.
 */
public static anywheresoftware.b4a.objects.Timer _timerexit = null;
public static anywheresoftware.b4a.sql.SQL _sql0 = null;
public anywheresoftware.b4a.objects.ListViewWrapper _menu = null;
public anywheresoftware.b4a.objects.ButtonWrapper _poweroff = null;
public anywheresoftware.b4a.objects.LabelWrapper _titolo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _setup = null;
public anywheresoftware.b4a.objects.ButtonWrapper _login = null;
public anywheresoftware.b4a.objects.PanelWrapper _top = null;
public anywheresoftware.b4a.objects.PanelWrapper _bottom = null;
public anywheresoftware.b4a.objects.PanelWrapper _logo = null;
public b4a.BasketAiroldi.f _f = null;
public b4a.BasketAiroldi.setupform _setupform = null;
public b4a.BasketAiroldi.calendario _calendario = null;
public b4a.BasketAiroldi.starter _starter = null;
public b4a.BasketAiroldi.calendarioform _calendarioform = null;
public b4a.BasketAiroldi.tornei _tornei = null;
public b4a.BasketAiroldi.torneiform _torneiform = null;
public b4a.BasketAiroldi.statistiche _statistiche = null;
public b4a.BasketAiroldi.classifica _classifica = null;
public b4a.BasketAiroldi.httputils2service _httputils2service = null;

/**
 * Runs Process_Globals for main first and then for the other modules in a fixed order. Any checked
 * exception from them is rethrown as a RuntimeException.
 */
public static void initializeProcessGlobals() {
        if (processGlobalsRun == false) {
	        // The flag is set before the calls, so if one of them throws, a later call will not
	        // run any of them again.
	        processGlobalsRun = true;
			try {
		        		b4a.BasketAiroldi.main._process_globals();
b4a.BasketAiroldi.f._process_globals();
b4a.BasketAiroldi.setupform._process_globals();
b4a.BasketAiroldi.calendario._process_globals();
b4a.BasketAiroldi.starter._process_globals();
b4a.BasketAiroldi.calendarioform._process_globals();
b4a.BasketAiroldi.tornei._process_globals();
b4a.BasketAiroldi.torneiform._process_globals();
b4a.BasketAiroldi.statistiche._process_globals();
b4a.BasketAiroldi.classifica._process_globals();
b4a.BasketAiroldi.httputils2service._process_globals();
		
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}
    /**
     * ORs together whether each of the eight activity classes has a current instance. starter and
     * httputils2service are not checked.
     */
    public static boolean isAnyActivityVisible() {
        boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (setupform.mostCurrent != null);
vis = vis | (calendario.mostCurrent != null);
vis = vis | (calendarioform.mostCurrent != null);
vis = vis | (tornei.mostCurrent != null);
vis = vis | (torneiform.mostCurrent != null);
vis = vis | (statistiche.mostCurrent != null);
vis = vis | (classifica.mostCurrent != null);
		return vis;}
public anywheresoftware.b4a.keywords.Common __c = null;

/**
 * Polls until the root layout has been measured, then starts the real creation. It stops early if
 * creation already happened or no instance is current.
 */
static class WaitForLayout implements Runnable {
	public void run() {
		if (afterFirstLayout)
			return;
		if (mostCurrent == null)
			return;
        
		// A width of 0 means layout has not run yet, so the check is posted again after 5 ms
		// instead of continuing.
		if (mostCurrent.layout.getWidth() == 0) {
			BA.handler.postDelayed(this, 5);
			return;
		}
		// Copies the measured size into the layout params so the root keeps that size before views
		// are loaded into it.
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
    /**
     * Cached results of subExists for activity_keypress and activity_keyup. They stay null until
     * the first key event and are looked up only once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * Creates processBA on the first launch of the process, or finishes a leftover earlier
	 * instance. It then sets up an empty root layout and waits for layout before anything is
	 * raised to the application.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first so WaitForLayout and afterFirstLayout can check that this is still the current
		// instance.
		mostCurrent = this;
        // Only the first onCreate in the process builds processBA, loads its subs and records the
        // screen density used to scale layouts.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "b4a.BasketAiroldi", "b4a.BasketAiroldi.main");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Marks the activity as paused until afterFirstLayout raises the resume event.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	// Android requires window features to be requested before setContentView, so this
        	// comes before the layout is attached.
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        
        // Drops the link to the old activity BA until afterFirstLayout puts a reference to the new
        // one here.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns true, the layout wait is scheduled here after 5 ms.
        // Otherwise this method does not schedule it.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Runs once per create after the first layout. It builds the activity BA and wrapper, runs
	 * both sets of globals, raises activity_create and then activity_resume, unless another
	 * instance became current in between.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "b4a.BasketAiroldi", "b4a.BasketAiroldi.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so views loaded into this new activity are numbered from zero
        // again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only once per process, and CREATE hands the shell the
        // process BA, the activity BA, the wrapper, the density and this instance.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "b4a.BasketAiroldi.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must exist before Globals and activity_create read the static fields, so
        // this call comes first.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // isFirst is passed before it is cleared, so only the first create in the process sees
        // FirstTime as true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have let another instance become current; in that case this one
		// skips the resume step.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection, and only on SDK 11 and above; a
        // failure there is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) { 
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item); 
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		// Enables the action-bar home button through reflection only when the app defines
		// activity_actionbarhomeclick.
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
// A hook that reports it handled the menu stops the default menu building here.
if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
    return true;
		// Returning false when no items were added means no options menu is shown.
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
			// Each item's click raises the item's event name, lowercased with the BA locale, with
			// "_click" added.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
    /**
     * This fixed item id is the one this method maps to activity_actionbarhomeclick; the event is
     * raised and the selection counts as handled.
     */
    @Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == 16908332) {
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
    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }
    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }
    /**
     * The focus change is passed on only when the app defines activity_windowfocuschanged.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Ties one options-menu item to its event. The item's title is passed as the event sender, and
	 * returning true marks the click as handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class object that f.ExecuteRemoteQuery receives as the target module in
     * CaricaCredenziali and CaricaSquadra.
     */
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * A hook gets the key first. After that, if activity_keypress exists, its result decides
     * whether the key is consumed; otherwise the platform handles it.
     */
    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On SDK 18 and above, the back key is reported as handled at once and the event is
            // run later from the handler queue.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.keycode = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                // Other keys are handled straight away, and the platform sees them only when
                // runDirectly returns false.
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
private class HandleKeyDelayed implements Runnable {
    int keycode;
	public void run() {
        runDirectly(keycode);
    }
    /**
     * Raises activity_keypress. A null or true result consumes the key. A false result for the
     * back key finishes the activity. A false result for any other key returns false. Here
     * _activity_keypress returns true every time.
     */
    public boolean runDirectly(int keyCode) {
        Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
        if (res == null || res == true)
            return true;
        else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
            finish();
            return true;
        }
        return false;
    }
		
}
    /**
     * Same pattern as onKeyDown for activity_keyup: the hook first, then a cached existence check,
     * then a null or true result consumes the key.
     */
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
	/**
	 * Stores the new intent so later getIntent calls see it, then passes it to the hook.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Does nothing for an instance that was never fully created or is no longer current. Otherwise
     * it closes any message box and raises activity_pause with isFinishing as UserClosed. Unless
     * dontPause is set, it marks the app paused and clears mostCurrent.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Keeps a reference to an instance that was only paused, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Clears previousOne, so a destroyed instance is not finished a second time by the next
	 * create.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Makes this instance current again. The resume event is posted rather than raised here, and
     * only after creation has finished.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted from onResume; it raises activity_resume only if the same instance is still current
     * when the handler runs it.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            main mc = mostCurrent;
			// The activity may have paused or been replaced between the post and now, and then
			// nothing is raised.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            // mostCurrent is checked again after the log call before the event is raised.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        // The result goes to processBA first, and the hook receives only the request and result
        // codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the globals event, which runs _globals to create new view wrappers for this instance.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Raises one activity_permissionresult per permission, from any thread. The Wait For in
 * Activity_Create resumes on that event.
 */
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // A result of 0 is reported as granted (true); any other value is reported as denied.
            // For example, one denied permission gives {name, false}.
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
        }
        
    }
/**
 * Starts the Activity_Create state machine at state 0. Its first suspension returns control here,
 * and later events resume it.
 */
public static void _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * Holds the locals of Activity_Create across its suspensions. parent is null here, but every
 * member reached through it is static, so no instance is needed.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(b4a.BasketAiroldi.main parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
b4a.BasketAiroldi.main parent;
boolean _firsttime;
anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
String _permission = "";
boolean _result = false;
int _result2 = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state, and "if (true) break" goes round the loop to that state. A
    // return after Sleep or WaitFor suspends until resume is called again with the awaited result,
    // and state -1 ends the routine.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
 //BA.debugLine="Private rp As RuntimePermissions";
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
 if (true) break;

case 1:
this.state = 6;
// External storage is used when it is writable, internal storage otherwise; both branches then
// join at state 6.
if (Common.File.getExternalWritable()) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
 //BA.debugLine="TargetFolder = File.DirRootExternal";
parent._targetfolder = Common.File.getDirRootExternal();
 if (true) break;

case 5:
this.state = 6;
 //BA.debugLine="TargetFolder = File.DirInternal";
parent._targetfolder = Common.File.getDirInternal();
 if (true) break;

case 6:
this.state = 7;
;
 //BA.debugLine="TargetFolder=rp.GetSafeDirDefaultExternal(TargetF";
parent._targetfolder = _rp.GetSafeDirDefaultExternal(parent._targetfolder);
 if (true) break;

case 7:
this.state = 14;
// When write permission is already granted, the flow jumps to state 14, and the request and the
// exit dialog are skipped.
if (_rp.Check("android.permission.WRITE_EXTERNAL_STORAGE")==Common.False) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
// Waits 100 ms before requesting, resuming at state 19.
Common.Sleep(mostCurrent.activityBA,this,100);
this.state = 19;
return;
case 19:
this.state = 10;
_rp.CheckAndRequest(processBA,"android.permission.WRITE_EXTERNAL_STORAGE");
 //BA.debugLine="Wait For Activity_PermissionResult (Permission A";
Common.WaitFor("activity_permissionresult", main.processBA, this, null);
this.state = 20;
return;
case 20:
this.state = 10;
_permission = (String) result[0];
_result = (Boolean) result[1];
 //BA.debugLine="Log(Permission)";
Common.LogImpl("3131084",_permission,0);
 if (true) break;

case 10:
this.state = 13;
// A denied permission leads to a blocking message box and then to ExitApplication, whatever button
// is pressed.
if (_result==Common.False) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
 //BA.debugLine="Wait For (Msgbox2Async(\"Per poter funzionare l'a";
Common.WaitFor("msgbox_result", main.processBA, this, Common.Msgbox2Async(BA.ObjectToCharSequence("Per poter funzionare l'applicazione ha bisogno dei permessi di scrittura. "+"\n"+"Senza permessi non è possibile e pertanto verrà chiusa."),BA.ObjectToCharSequence("IMPORTANTE"),"CHIUDI","","",Common.LoadBitmap(Common.File.getDirAssets(),"basketoriggio.png"),main.processBA,Common.True));
this.state = 21;
return;
case 21:
this.state = 13;
_result2 = (Integer) result[0];
 //BA.debugLine="ExitApplication";
Common.ExitApplication();
 if (true) break;

case 13:
this.state = 14;
;
 if (true) break;

// Setup order matters: the database and timer come first, then the layout load, which binds views
// such as titolo before it is written. CaricaProfilo then needs those views and the activity BA.
case 14:
this.state = 15;
 //BA.debugLine="CreateDatabase";
_createdatabase();
 //BA.debugLine="Timerexit.Initialize(\"timerexit\",1000)";
_timerexit.Initialize(processBA,"timerexit",(long) (1000));
 //BA.debugLine="pathDownload=File.DirRootExternal & \"/Download/\"";
parent._pathdownload = Common.File.getDirRootExternal()+"/Download/";
 //BA.debugLine="pathDownload=rp.GetSafeDirDefaultExternal(pathDow";
parent._pathdownload = _rp.GetSafeDirDefaultExternal(parent._pathdownload);
 //BA.debugLine="DateTime.DateFormat = formatoData";
DateTime.setDateFormat(parent._formatodata);
 //BA.debugLine="Activity.LoadLayout(\"mainForm\")";
parent.mostCurrent._activity.LoadLayout("mainForm",mostCurrent.activityBA);
 //BA.debugLine="Titolo.Text = settingTitolo";
parent.mostCurrent._titolo.setText(BA.ObjectToCharSequence(parent._settingtitolo));
 //BA.debugLine="CaricaProfilo";
_caricaprofilo();
 if (true) break;

// CaricaProfilo gives ReadIni a non-empty default for the server, so setupForm opens only when the
// stored server value is empty.
case 15:
this.state = 18;
if (parent._settingserver.equals("")) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
 //BA.debugLine="StartActivity(setupForm)";
Common.StartActivity(main.processBA,"setupForm");
 if (true) break;

// The menu is built here with the levels held at this point; JobDone builds it again when the
// credential reply arrives. The panels are recoloured and the starter's create routine is called
// directly.
case 18:
this.state = -1;
;
 //BA.debugLine="CaricaVociMenu";
_caricavocimenu();
 //BA.debugLine="f.Coloredit(top,True)";
parent.mostCurrent._f._coloredit(mostCurrent.activityBA,parent.mostCurrent._top,Common.True);
 //BA.debugLine="f.Coloredit(bottom,True)";
parent.mostCurrent._f._coloredit(mostCurrent.activityBA,parent.mostCurrent._bottom,Common.True);
 //BA.debugLine="FirstTime=False";
_firsttime = Common.False;
starter._service_create();
 if (true) break;
}
}
}
}
/**
 * Empty handler; the permission reply is taken by the Wait For in Activity_Create.
 */
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
/**
 * Nothing is saved on pause; the settings are already stored in the ini file by the routines that
 * change them.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
 //BA.debugLine="Sub Activity_Pause (UserClosed As Boolean)";
 //BA.debugLine="End Sub";
return "";
}
/**
 * Reloads only when another screen has set ReloadSetting. The flag is cleared first, then the
 * profile and menu are rebuilt and the starter's create routine runs again.
 */
public static String  _activity_resume() throws Exception{
 //BA.debugLine="Sub Activity_Resume";
 //BA.debugLine="If ReloadSetting = True Then";
if (_reloadsetting==Common.True) { 
 //BA.debugLine="ReloadSetting = False";
_reloadsetting = Common.False;
 //BA.debugLine="CaricaProfilo";
_caricaprofilo();
 //BA.debugLine="CaricaVociMenu";
_caricavocimenu();
starter._service_create();
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * Double press to exit: the first back press shows a toast and enables the one-second timer, and a
 * second press while it is enabled exits. For example, a press at 0 ms then 600 ms exits, but 0 ms
 * then 1200 ms only shows the toast again. It returns true for every key.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
 //BA.debugLine="Sub Activity_KeyPress (KeyCode As Int) As Boolean";
 //BA.debugLine="If KeyCode = KeyCodes.KEYCODE_BACK Then";
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
 //BA.debugLine="If Timerexit.enabled = True Then";
if (_timerexit.getEnabled()==Common.True) { 
 //BA.debugLine="ExitApplication";
Common.ExitApplication();
 }else {
 //BA.debugLine="ToastMessageShow(\"Premi ancora per uscire\",False";
Common.ToastMessageShow(BA.ObjectToCharSequence("Premi ancora per uscire"),Common.False);
 //BA.debugLine="Timerexit.enabled = True";
_timerexit.setEnabled(Common.True);
 };
 };
 //BA.debugLine="Return True";
if (true) return Common.True;
 //BA.debugLine="End Sub";
return false;
}
/**
 * Updates the static credentials and writes both to the ini store, so CaricaProfilo reads them
 * back at the next start.
 */
public static String  _aggiornacredenziali(String _payloadusername,String _payloadpassword) throws Exception{
 //BA.debugLine="Sub AggiornaCredenziali(payloadusername As String,";
 //BA.debugLine="username = payloadusername";
_username = _payloadusername;
 //BA.debugLine="password = payloadpassword";
_password = _payloadpassword;
 //BA.debugLine="f.WriteIni(\"username\",username)";
mostCurrent._f._writeini(mostCurrent.activityBA,"username",_username);
 //BA.debugLine="f.WriteIni(\"password\",password)";
mostCurrent._f._writeini(mostCurrent.activityBA,"password",_password);
 //BA.debugLine="End Sub";
return "";
}
/**
 * Builds a JSON select on the users table. The where clause holds the lowercased, trimmed username
 * and a nested map {"md5": trimmed password}, with the quotes kept inside both key names. It is
 * sent pretty-printed with an indent of 2 under the job name "Carica credenziali", and a progress
 * dialog is shown until JobDone hides it.
 */
public static String  _caricacredenziali(String _payloadusername,String _payloadpassword) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mydata = null;
anywheresoftware.b4a.objects.collections.Map _mywhere = null;
anywheresoftware.b4a.objects.collections.Map _mycryptedpassword = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _mygenerator = null;
 //BA.debugLine="Sub CaricaCredenziali(payloadusername As String, p";
 //BA.debugLine="Dim mydata,mywhere,mycryptedpassword As Map";
_mydata = new anywheresoftware.b4a.objects.collections.Map();
_mywhere = new anywheresoftware.b4a.objects.collections.Map();
_mycryptedpassword = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLine="Dim mygenerator As JSONGenerator";
_mygenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
 //BA.debugLine="mydata.Initialize";
_mydata.Initialize();
 //BA.debugLine="mydata.Put(\"sql\", \"select\")";
_mydata.Put((Object)("sql"),(Object)("select"));
 //BA.debugLine="mydata.Put(\"table\", \"users\")";
_mydata.Put((Object)("table"),(Object)("users"));
 //BA.debugLine="mywhere.Initialize";
_mywhere.Initialize();
 //BA.debugLine="mywhere.Put(\"'username'\", payloadusername.ToLower";
_mywhere.Put((Object)("'username'"),(Object)(_payloadusername.toLowerCase().trim()));
 //BA.debugLine="mycryptedpassword.Initialize";
_mycryptedpassword.Initialize();
 //BA.debugLine="mycryptedpassword.Put(\"md5\",payloadpassword.trim)";
_mycryptedpassword.Put((Object)("md5"),(Object)(_payloadpassword.trim()));
 //BA.debugLine="mywhere.Put(\"'password'\",mycryptedpassword)";
_mywhere.Put((Object)("'password'"),(Object)(_mycryptedpassword.getObject()));
 //BA.debugLine="mydata.Put(\"where\", mywhere)";
_mydata.Put((Object)("where"),(Object)(_mywhere.getObject()));
 //BA.debugLine="mygenerator.Initialize(mydata)";
_mygenerator.Initialize(_mydata);
 //BA.debugLine="ProgressDialogShow(\"Autenticazione in corso...\")";
Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Autenticazione in corso..."));
 //BA.debugLine="f.ExecuteRemoteQuery(mygenerator.ToPrettyString(2";
mostCurrent._f._executeremotequery(mostCurrent.activityBA,main.getObject(),_mygenerator.ToPrettyString((int) (2)),"Carica credenziali");
 //BA.debugLine="End Sub";
return "";
}
/**
 * Loads every setting from the ini store, parsing numbers through Double then truncating, so "25"
 * or "25.0" both give 25 and non-numeric text throws NumberFormatException. The team name is
 * fetched only for a tournament id above 0, then sign-in runs with the stored or "guest"
 * credentials.
 */
public static String  _caricaprofilo() throws Exception{
 //BA.debugLine="Sub CaricaProfilo()";
 //BA.debugLine="settingAnno=f.ReadIni(\"anno\",DateTime.GetYear(Date";
_settinganno = (int)(Double.parseDouble(mostCurrent._f._readini(mostCurrent.activityBA,"anno",BA.NumberToString(DateTime.GetYear(DateTime.getNow())))));
 //BA.debugLine="settingTorneo=f.ReadIni(\"torneo\",0)";
_settingtorneo = (int)(Double.parseDouble(mostCurrent._f._readini(mostCurrent.activityBA,"torneo",BA.NumberToString(0))));
 //BA.debugLine="settingSquadra=f.ReadIni(\"squadra\",0)";
_settingsquadra = (int)(Double.parseDouble(mostCurrent._f._readini(mostCurrent.activityBA,"squadra",BA.NumberToString(0))));
 //BA.debugLine="settingUltimoRisultato=f.ReadIni(\"ultimoRisultato";
_settingultimorisultato = (int)(Double.parseDouble(mostCurrent._f._readini(mostCurrent.activityBA,"ultimoRisultato",BA.NumberToString(0))));
 //BA.debugLine="settingSelezione=f.ReadIni(\"selezioneAutomatica\",";
_settingselezione = mostCurrent._f._readini(mostCurrent.activityBA,"selezioneAutomatica","N");
 //BA.debugLine="settingNotificaRisultati=f.ReadIni(\"notificaRisul";
_settingnotificarisultati = mostCurrent._f._readini(mostCurrent.activityBA,"notificaRisultati","N");
 //BA.debugLine="settingServer=f.ReadIni(\"server\",\"www.circolosportivo.example\")";
_settingserver = mostCurrent._f._readini(mostCurrent.activityBA,"server","www.circolosportivo.example");
 //BA.debugLine="settingRigheestratte=f.ReadIni(\"righeestratte\",25";
_settingrigheestratte = (int)(Double.parseDouble(mostCurrent._f._readini(mostCurrent.activityBA,"righeestratte",BA.NumberToString(25))));
 //BA.debugLine="settingIntervalloNotifica=f.ReadIni(\"intervallo";
_settingintervallonotifica = (int)(Double.parseDouble(mostCurrent._f._readini(mostCurrent.activityBA,"intervalloNotifica",BA.NumberToString(15))));
 //BA.debugLine="settingSport=f.ReadIni(\"sport\",\"basket\")";
_settingsport = mostCurrent._f._readini(mostCurrent.activityBA,"sport","basket");
 //BA.debugLine="If settingTorneo>0 Then";
if (_settingtorneo>0) { 
 //BA.debugLine="CaricaSquadra(settingTorneo)";
_caricasquadra(_settingtorneo);
 }else {
 //BA.debugLine="NomeSquadra=\"\"";
_nomesquadra = "";
 };
 //BA.debugLine="username=f.ReadIni(\"username\",\"guest\")";
_username = mostCurrent._f._readini(mostCurrent.activityBA,"username","guest");
 //BA.debugLine="password=f.ReadIni(\"password\",\"guest\")";
_password = mostCurrent._f._readini(mostCurrent.activityBA,"password","guest");
 //BA.debugLine="CaricaCredenziali(username,password)";
_caricacredenziali(_username,_password);
 //BA.debugLine="End Sub";
return "";
}
/**
 * Sends a select on the tornei table for idtornei equal to the given id, under the job name
 * "Carica squadra". JobDone then sets NomeSquadra from the "squadra" column.
 */
public static String  _caricasquadra(int _settingtorneo) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mydata = null;
anywheresoftware.b4a.objects.collections.Map _mywhere = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _mygenerator = null;
 //BA.debugLine="Sub CaricaSquadra(settingTorneo As Int)";
 //BA.debugLine="Dim mydata,mywhere As Map";
_mydata = new anywheresoftware.b4a.objects.collections.Map();
_mywhere = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLine="Dim mygenerator As JSONGenerator";
_mygenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
 //BA.debugLine="mydata.Initialize";
_mydata.Initialize();
 //BA.debugLine="mydata.Put(\"sql\", \"select\")";
_mydata.Put((Object)("sql"),(Object)("select"));
 //BA.debugLine="mydata.Put(\"table\", \"tornei\")";
_mydata.Put((Object)("table"),(Object)("tornei"));
 //BA.debugLine="mywhere.Initialize";
_mywhere.Initialize();
 //BA.debugLine="mywhere.Put(\"idtornei\", settingTorneo)";
_mywhere.Put((Object)("idtornei"),(Object)(_settingtorneo));
 //BA.debugLine="mydata.Put(\"where\", mywhere)";
_mydata.Put((Object)("where"),(Object)(_mywhere.getObject()));
 //BA.debugLine="mygenerator.Initialize(mydata)";
_mygenerator.Initialize(_mydata);
 //BA.debugLine="ProgressDialogShow(\"Carica torneo...\")";
Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Carica torneo..."));
 //BA.debugLine="f.ExecuteRemoteQuery(mygenerator.ToPrettyString(2";
mostCurrent._f._executeremotequery(mostCurrent.activityBA,main.getObject(),_mygenerator.ToPrettyString((int) (2)),"Carica squadra");
 //BA.debugLine="End Sub";
return "";
}
/**
 * Clears and restyles the list, then adds a header row and a detailed row for each allowed area.
 * Both rows carry the same value, so a click on either opens the same screen. Calendario and
 * Risultati both depend on levelCalendario; with the guest levels from a failed sign-in, six rows
 * appear.
 */
public static String  _caricavocimenu() throws Exception{
 //BA.debugLine="Sub CaricaVociMenu()";
 //BA.debugLine="Menu.Clear";
mostCurrent._menu.Clear();
 //BA.debugLine="Menu.SingleLineLayout.ItemHeight=DipToCurrent(30)";
mostCurrent._menu.getSingleLineLayout().setItemHeight(Common.DipToCurrent((int) (30)));
 //BA.debugLine="Menu.SingleLineLayout.Label.TextSize=20";
mostCurrent._menu.getSingleLineLayout().Label.setTextSize((float) (20));
 //BA.debugLine="Menu.SingleLineLayout.Label.TextColor=Colors.Blue";
mostCurrent._menu.getSingleLineLayout().Label.setTextColor(Common.Colors.Blue);
 //BA.debugLine="Menu.SingleLineLayout.Label.Gravity=Gravity.LEFT";
mostCurrent._menu.getSingleLineLayout().Label.setGravity(Common.Gravity.LEFT);
 //BA.debugLine="Menu.TwoLinesLayout.ItemHeight=DipToCurrent(40)";
mostCurrent._menu.getTwoLinesLayout().setItemHeight(Common.DipToCurrent((int) (40)));
 //BA.debugLine="Menu.TwoLinesLayout.Label.Top=0";
mostCurrent._menu.getTwoLinesLayout().Label.setTop((int) (0));
 //BA.debugLine="Menu.TwoLinesLayout.Label.Gravity=Gravity.TOP+Gra";
mostCurrent._menu.getTwoLinesLayout().Label.setGravity(Common.Gravity.TOP+Common.Gravity.LEFT);
 //BA.debugLine="If levelTornei>=3 Then";
if (_leveltornei>=3) { 
 //BA.debugLine="Menu.AddSingleLine2(\"TORNEI\", \"Tornei\")";
mostCurrent._menu.AddSingleLine2(BA.ObjectToCharSequence("TORNEI"),(Object)("Tornei"));
 //BA.debugLine="Menu.AddTwoLinesAndBitmap2(\"Tornei\", \"Gestisci i";
mostCurrent._menu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Tornei"),BA.ObjectToCharSequence("Gestisci i tornei"),(android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"torneo.png").getObject()),(Object)("Tornei"));
 };
 //BA.debugLine="If levelCalendario>=3 Then";
if (_levelcalendario>=3) { 
 //BA.debugLine="Menu.AddSingleLine2(\"CALENDARIO\", \"Calendario\")";
mostCurrent._menu.AddSingleLine2(BA.ObjectToCharSequence("CALENDARIO"),(Object)("Calendario"));
 //BA.debugLine="Menu.AddTwoLinesAndBitmap2(\"Calendario\", \"Gestis";
mostCurrent._menu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Calendario"),BA.ObjectToCharSequence("Gestisci il calendario"),(android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"calendario.png").getObject()),(Object)("Calendario"));
 //BA.debugLine="End If";
};
 //BA.debugLine="If levelCalendario>=3 Then";
if (_levelcalendario>=3) { 
 //BA.debugLine="Menu.AddSingleLine2(\"RISULTATI\", \"Risultati\");";
mostCurrent._menu.AddSingleLine2(BA.ObjectToCharSequence("RISULTATI"),(Object)("Risultati"));
 //BA.debugLine="Menu.AddTwoLinesAndBitmap2(\"Risultati\", \"Visualiz";
mostCurrent._menu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Risultati"),BA.ObjectToCharSequence("Visualizza i risultati"),(android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"score.png").getObject()),(Object)("Risultati"));
 //BA.debugLine="End If";
};
 //BA.debugLine="If levelClassifiche>=3 Then";
if (_levelclassifiche>=3) { 
 //BA.debugLine="Menu.AddSingleLine2(\"CLASSIFICHE\", \"Classifiche\"";
mostCurrent._menu.AddSingleLine2(BA.ObjectToCharSequence("CLASSIFICHE"),(Object)("Classifiche"));
 //BA.debugLine="Menu.AddTwoLinesAndBitmap2(\"Classifiche\", \"Classi";
mostCurrent._menu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Classifiche"),BA.ObjectToCharSequence("Classifiche Campionati"),(android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"classifica.png").getObject()),(Object)("Classifiche"));
 //BA.debugLine="End If";
};
 //BA.debugLine="End Sub";
return "";
}
/**
 * Creates the airoldi folder and opens airoldi.db inside it, creating the file if missing. The
 * events table is dropped on each call, while comunicati is created only when absent. TargetFolder
 * is reset in Activity_Create before each call, so the suffix is added only once per create.
 */
public static String  _createdatabase() throws Exception{
 //BA.debugLine="Sub CreateDatabase()";
 //BA.debugLine="File.MakeDir(TargetFolder,\"airoldi\")";
Common.File.MakeDir(_targetfolder,"airoldi");
 //BA.debugLine="TargetFolder = TargetFolder & \"/airoldi\"";
_targetfolder = _targetfolder+"/airoldi";
 //BA.debugLine="SQL0.Initialize(TargetFolder,\"airoldi.db\",True)";
_sql0.Initialize(_targetfolder,"airoldi.db",Common.True);
 //BA.debugLine="SQL0.ExecNonQuery(\"drop table if exists events \")";
_sql0.ExecNonQuery("drop table if exists events ");
 //BA.debugLine="SQL0.ExecNonQuery(\"create table if not exists com";
_sql0.ExecNonQuery("create table if not exists comunicati (titolo text, comunicato text, idcomunicato integer, letto integer) ");
 //BA.debugLine="End Sub";
return "";
}
/**
 * Gives this instance new view wrappers; they are bound to real views when Activity_Create loads
 * the mainForm layout.
 */
public static String  _globals() throws Exception{
 //BA.debugLine="Sub Globals";
 //BA.debugLine="Private menu As ListView";
mostCurrent._menu = new anywheresoftware.b4a.objects.ListViewWrapper();
 //BA.debugLine="Private poweroff As Button";
mostCurrent._poweroff = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLine="Private titolo As Label";
mostCurrent._titolo = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Private setup As Button";
mostCurrent._setup = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLine="Private login As Button";
mostCurrent._login = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLine="Private top As Panel";
mostCurrent._top = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="Private bottom As Panel";
mostCurrent._bottom = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="Private logo As Panel";
mostCurrent._logo = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Handles the remote replies. The progress dialog is hidden first. A status of "error" switches to
 * guest levels and guest credentials; otherwise the lowercased job name picks the branch. A failed
 * job only shows its error message, and the job is released in every case.
 */
public static String  _jobdone(b4a.BasketAiroldi.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mymap = null;
anywheresoftware.b4a.objects.collections.JSONParser _myjv = null;
anywheresoftware.b4a.objects.collections.List _myresults = null;
anywheresoftware.b4a.objects.collections.Map _myrow = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
 //BA.debugLine="Sub JobDone(Job As HttpJob)";
 //BA.debugLine="Dim myMap As Map";
_mymap = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLine="Dim myJV As JSONParser";
_myjv = new anywheresoftware.b4a.objects.collections.JSONParser();
 //BA.debugLine="Dim myResults As List";
_myresults = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLine="Dim myRow As Map";
_myrow = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLine="ProgressDialogHide";
Common.ProgressDialogHide();
 //BA.debugLine="If Job.Success Then";
if (_job._success) { 
 //BA.debugLine="Dim myV As String = Job.GetString";
String _myv = _job._getstring();
 //BA.debugLine="Log(\"Response from server: \" &  myV)";
Common.LogImpl("31179654","Response from server: "+_myv,0);
 //BA.debugLine="myJV.Initialize(myV)";
_myjv.Initialize(_myv);
 //BA.debugLine="Dim myUserItem As Map";
_mymap = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLine="myUserItem = myJV.NextObject";
_mymap = _myjv.NextObject();
 //BA.debugLine="If myUserItem.Get(\"status\")=\"error\" Then";
if ((_mymap.Get((Object)("status"))).equals((Object)("error"))) { 
 //BA.debugLine="idusers=0";
_idusers = (int) (0);
 //BA.debugLine="levelTornei=0";
_leveltornei = (int) (0);
 //BA.debugLine="levelSquadre=0";
_levelsquadre = (int) (0);
 //BA.debugLine="levelCalendario=3";
_levelcalendario = (int) (3);
 //BA.debugLine="levelComunicati=3";
_levelcomunicati = (int) (3);
 //BA.debugLine="levelAllenamenti=0";
_levelallenamenti = (int) (0);
 //BA.debugLine="levelClassifiche=3";
_levelclassifiche = (int) (3);
 //BA.debugLine="levelCampionati=3";
_levelcampionati = (int) (3);
 //BA.debugLine="AggiornaCredenziali(\"guest\",\"guest\")";
_aggiornacredenziali("guest","guest");
 //BA.debugLine="ToastMessageShow(\"Autenticazione fallita\",True)";
Common.ToastMessageShow(BA.ObjectToCharSequence("Autenticazione fallita"),Common.True);
 //BA.debugLine="CaricaVociMenu";
_caricavocimenu();
 }else {
 //BA.debugLine="Dim cd As ColorDrawable";
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
 //BA.debugLine="cd.Initialize(Colors.Transparent, 0)";
_cd.Initialize(Common.Colors.Transparent,(int) (0));
 //BA.debugLine="Select Job.JobName.ToLowerCase";
switch (BA.switchObjectToInt(_job._jobname.toLowerCase(),"carica credenziali","carica squadra")) {
// "carica credenziali": each row overwrites the id and levels, so the last row wins, and an empty
// list leaves them unchanged. The guest account gets id 0, and the credentials are stored again
// before the menu is rebuilt.
case 0:
 //BA.debugLine="myResults= myMap.Get(\"result\")";
_myresults.setObject((java.util.List)(_mymap.Get((Object)("result"))));
 //BA.debugLine="For i = 0 To myResults.Size -1";
{
final int step6 = 1;
// The upper bound is size - 1, so an empty result gives -1 and the loop body never runs.
final int limit6 = (int) (_myresults.getSize()-1);
for (int _i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6)) ) {
 //BA.debugLine="myRow= myResults.Get(i)";
_myrow = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_myresults.Get(_i)));
 //BA.debugLine="idusers=myRow.Get(\"idusers\")";
_idusers = (int)(BA.ObjectToNumber(_myrow.Get((Object)("idusers"))));
 //BA.debugLine="levelTornei=myRow.Get(\"leveltornei\")";
_leveltornei = (int)(BA.ObjectToNumber(_myrow.Get((Object)("leveltornei"))));
 //BA.debugLine="levelSquadre=myRow.Get(\"levelsquadre\")";
_levelsquadre = (int)(BA.ObjectToNumber(_myrow.Get((Object)("levelsquadre"))));
 //BA.debugLine="levelCalendario=myRow.Get(\"levelcalendario\")";
_levelcalendario = (int)(BA.ObjectToNumber(_myrow.Get((Object)("levelcalendario"))));
 //BA.debugLine="levelComunicati=myRow.Get(\"levelcomunicati\")";
_levelcomunicati = (int)(BA.ObjectToNumber(_myrow.Get((Object)("levelcomunicati"))));
 //BA.debugLine="levelAllenamenti=myRow.Get(\"levelallenamenti\")";
_levelallenamenti = (int)(BA.ObjectToNumber(_myrow.Get((Object)("levelallenamenti"))));
 //BA.debugLine="levelClassifiche=myRow.Get(\"levelclassifiche\")";
_levelclassifiche = (int)(BA.ObjectToNumber(_myrow.Get((Object)("levelclassifiche"))));
 //BA.debugLine="levelCampionati =myRow.Get(\"levelcampionati\")";
_levelcampionati = (int)(BA.ObjectToNumber(_myrow.Get((Object)("levelcampionati"))));
 //BA.debugLine="ToastMessageShow(\"Bentornato \" & myRow.Get(\"nome";
Common.ToastMessageShow(BA.ObjectToCharSequence("Bentornato "+BA.ObjectToString(_myrow.Get((Object)("nome")))),Common.True);
 //BA.debugLine="If myRow.Get(\"username\")=\"guest\" Then";
if ((_myrow.Get((Object)("username"))).equals((Object)("guest"))) { 
 //BA.debugLine="idusers=0";
_idusers = (int) (0);
 };
 //BA.debugLine="AggiornaCredenziali(username,password)";
_aggiornacredenziali(_username,_password);
 }
};
 //BA.debugLine="CaricaVociMenu";
_caricavocimenu();
 break;
// "carica squadra": NomeSquadra takes the squadra value of the last row, and the menu is not
// rebuilt.
case 1:
 //BA.debugLine="myResults= myMap.Get(\"result\")";
_myresults.setObject((java.util.List)(_mymap.Get((Object)("result"))));
 //BA.debugLine="For i = 0 To myResults.Size -1";
{
final int step34 = 1;
final int limit34 = (int) (_myresults.getSize()-1);
for (int _i = (int) (0) ; (step34 > 0 && _i <= limit34) || (step34 < 0 && _i >= limit34); _i = ((int)(0 + _i + step34)) ) {
 //BA.debugLine="myRow= myResults.Get(i)";
_myrow = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_myresults.Get(_i)));
 //BA.debugLine="NomeSquadra = myRow.Get(\"squadra\")";
_nomesquadra = BA.ObjectToString(_myrow.Get((Object)("squadra")));
 }
};
 break;
}
;
 };
 }else {
 //BA.debugLine="ToastMessageShow(\"Errore: \" & Job.ErrorMessage,T";
Common.ToastMessageShow(BA.ObjectToCharSequence("Errore: "+_job._errormessage),Common.True);
 };
 //BA.debugLine="Job.Release";
_job._release();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Asks for the username and then the password in two modal dialogs. Sign-in is sent only when both
 * get a positive answer; closing either leaves the current credentials in the dialog fields
 * unused.
 */
public static String  _login_click() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _id = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog _id2 = null;
 //BA.debugLine="Sub login_click";
 //BA.debugLine="Dim ID As InputDialog";
_id = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_id.setInputType(1);
 //BA.debugLine="ID.Input=\"\"";
_id.setInput("");
 //BA.debugLine="ID.Hint=\"Utente...\"";
_id.setHint("Utente...");
 //BA.debugLine="ID.HintColor=Colors.ARGB(196,255,140,0)";
_id.setHintColor(Common.Colors.ARGB((int) (196),(int) (255),(int) (140),(int) (0)));
 //BA.debugLine="If ID.Show(\"Inserisci utente\",\"Login\", \"Ok\", \"\", \"C";
if (_id.Show("Inserisci utente","Login","Ok","","Chiudi",mostCurrent.activityBA,(android.graphics.Bitmap)(Common.Null))==Common.DialogResponse.POSITIVE) { 
 //BA.debugLine="username=ID.Input";
_username = _id.getInput();
 //BA.debugLine="Dim ID2 As InputDialog";
_id2 = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_id2.setInputType(1);
 //BA.debugLine="ID2.Input=\"\"";
_id2.setInput("");
 //BA.debugLine="ID2.PasswordMode=True";
_id2.setPasswordMode(Common.True);
 //BA.debugLine="ID2.Hint=\"Password...\"";
_id2.setHint("Password...");
 //BA.debugLine="ID2.HintColor=Colors.ARGB(196,255,140,0)";
_id2.setHintColor(Common.Colors.ARGB((int) (196),(int) (255),(int) (140),(int) (0)));
 //BA.debugLine="If ID2.Show(\"Inserisci password\",\"Login\", \"Ok\", \"";
if (_id2.Show("Inserisci password","Login","Ok","","Chiudi",mostCurrent.activityBA,(android.graphics.Bitmap)(Common.Null))==Common.DialogResponse.POSITIVE) { 
 //BA.debugLine="password=ID2.Input";
_password = _id2.getInput();
 //BA.debugLine="CaricaCredenziali(username,password)";
_caricacredenziali(_username,_password);
 };
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * The row value picks the target screen, and a value outside the four names does nothing. Tornei
 * and Classifiche open the same tornei screen, told apart by its classifiche flag.
 */
public static String  _menu_itemclick(int _position,Object _value) throws Exception{
 //BA.debugLine="Sub Menu_ItemClick (Position As Int, Value As Obje";
 //BA.debugLine="longClick=False";
_longclick = false;
 //BA.debugLine="Select value";
switch (BA.switchObjectToInt(_value,"Tornei","Calendario","Risultati","Classifiche")) {
case 0:
 //BA.debugLine="tornei.classifiche=False";
mostCurrent._tornei._classifiche = Common.False;
 //BA.debugLine="StartActivity(tornei)";
Common.StartActivity(processBA,"tornei");
 break;
// Calendar filtering by tournament is on only when automatic selection is "Y" and a tournament is
// set. For example, "Y" with tournament 7 gives calendari true and idtorneo 7, while "Y" with
// tournament 0 leaves idtorneo at 0.
case 1:
 //BA.debugLine="calendario.filter=True";
mostCurrent._calendario._filter = Common.True;
 //BA.debugLine="calendario.idtorneo=0";
mostCurrent._calendario._idtorneo = (int) (0);
 //BA.debugLine="calendario.calendari=IIf(settingSelezione=\"Y\",Tr";
mostCurrent._calendario._calendari = _settingselezione.equals("Y") && _settingtorneo>0;
 //BA.debugLine="If calendario.calendari Then";
if (mostCurrent._calendario._calendari) { 
 //BA.debugLine="calendario.idtorneo=settingTorneo";
mostCurrent._calendario._idtorneo = _settingtorneo;
 };
 //BA.debugLine="calendario.nomesquadra=NomeSquadra";
mostCurrent._calendario._nomesquadra = _nomesquadra;
 //BA.debugLine="StartActivity(calendario)";
Common.StartActivity(processBA,"calendario");
 break;
// Same rule as the calendar case, applied to the results screen through its risultati flag.
case 2:
 //BA.debugLine="statistiche.filter=True";
mostCurrent._statistiche._filter = Common.True;
 //BA.debugLine="statistiche.idtorneo=0";
mostCurrent._statistiche._idtorneo = (int) (0);
 //BA.debugLine="statistiche.risultati=IIf(settingSelezione=\"Y\",Tr";
mostCurrent._statistiche._risultati = _settingselezione.equals("Y") && _settingtorneo>0;
 //BA.debugLine="If statistiche.risultati Then";
if (mostCurrent._statistiche._risultati) { 
 //BA.debugLine="statistiche.idtorneo=settingTorneo";
mostCurrent._statistiche._idtorneo = _settingtorneo;
 };
 //BA.debugLine="statistiche.nomesquadra=NomeSquadra";
mostCurrent._statistiche._nomesquadra = _nomesquadra;
 //BA.debugLine="StartActivity(statistiche)";
Common.StartActivity(processBA,"statistiche");
 break;
case 3:
 //BA.debugLine="tornei.classifiche=True";
mostCurrent._tornei._classifiche = Common.True;
 //BA.debugLine="StartActivity(tornei)";
Common.StartActivity(processBA,"tornei");
 break;
}
;
 //BA.debugLine="End Sub";
return "";
}
/**
 * Sets longClick before delegating, so the opened screen sees true; the click path sets it back to
 * false on the next normal click.
 */
public static String  _menu_itemlongclick(int _position,Object _value) throws Exception{
 //BA.debugLine="Sub Menu_ItemLongClick (Position As Int, Value As";
 //BA.debugLine="longClick=True";
_longclick = Common.True;
 //BA.debugLine="Menu_ItemClick(Position,Value)";
_menu_itemclick(_position,_value);
 //BA.debugLine="End Sub";
return "";
}
/**
 * Empty handler; message-box results are taken by the Wait For calls in Activity_Create and
 * terminaApplicazione.
 */
public static void  _msgbox_result(int _result) throws Exception{
 //BA.debugLine="Sub msgbox_result(result As Int)";
 //BA.debugLine="End Sub";
}
/**
 * Routes the power button to the exit confirmation. The returned wrapper is not used here.
 */
public static String  _poweroff_click() throws Exception{
 //BA.debugLine="Sub poweroff_click";
 //BA.debugLine="terminaApplicazione";
_terminaapplicazione();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Resets every process-level field to its starting value and creates the timer and the SQL object,
 * which Activity_Create later initializes.
 */
public static String  _process_globals() throws Exception{
 //BA.debugLine="Sub Process_Globals";
 //BA.debugLine="Public idusers As Int=0";
_idusers = (int) (0);
 //BA.debugLine="Public settingAnno As Int=0";
_settinganno = (int) (0);
 //BA.debugLine="Public settingTorneo As Int=0";
_settingtorneo = (int) (0);
 //BA.debugLine="Public settingSquadra As Int=0";
_settingsquadra = (int) (0);
 //BA.debugLine="Public settingTitolo As String=\"CIRCOLO SPORTIVO ESEMPIO\"";
_settingtitolo = "CIRCOLO SPORTIVO ESEMPIO";
 //BA.debugLine="Public settingServer As String=\"\"";
_settingserver = "";
 //BA.debugLine="Public settingSport As String=\"\"";
_settingsport = "";
 //BA.debugLine="Public settingSelezione As String=\"\"";
_settingselezione = "";
 //BA.debugLine="Public settingRigheestratte As Int=0";
_settingrigheestratte = (int) (0);
 //BA.debugLine="Public settingIntervalloNotifica As Int=0";
_settingintervallonotifica = (int) (0);
 //BA.debugLine="Public settingUltimoRisultato As Int=0";
_settingultimorisultato = (int) (0);
 //BA.debugLine="Public settingNotificaRisultati As String=\"\"";
_settingnotificarisultati = "";
 //BA.debugLine="Public levelTornei As Int=0";
_leveltornei = (int) (0);
 //BA.debugLine="Public levelSquadre As Int=0";
_levelsquadre = (int) (0);
 //BA.debugLine="Public levelCalendario As Int=0";
_levelcalendario = (int) (0);
 //BA.debugLine="Public levelComunicati As Int=0";
_levelcomunicati = (int) (0);
 //BA.debugLine="Public levelAllenamenti As Int=0";
_levelallenamenti = (int) (0);
 //BA.debugLine="Public levelClassifiche As Int=0";
_levelclassifiche = (int) (0);
 //BA.debugLine="Public levelCampionati As Int=0";
_levelcampionati = (int) (0);
 //BA.debugLine="Public formatoData As String=\"dd/MM/yyyy\"";
_formatodata = "dd/MM/yyyy";
 //BA.debugLine="Public nomeSquadra As String=\"\"";
_nomesquadra = "";
 //BA.debugLine="Public ReloadSetting As Boolean = False";
_reloadsetting = Common.False;
 //BA.debugLine="Public username As String=\"\"";
_username = "";
 //BA.debugLine="Public password As String=\"\"";
_password = "";
 //BA.debugLine="Public longClick As Boolean=False";
_longclick = Common.False;
 //BA.debugLine="Public pathDownload As String=\"\"";
_pathdownload = "";
 //BA.debugLine="Public TargetFolder As String=\"\"";
_targetfolder = "";
 //BA.debugLine="Private Timerexit As Timer";
_timerexit = new anywheresoftware.b4a.objects.Timer();
 //BA.debugLine="Private SQL0 As SQL";
_sql0 = new anywheresoftware.b4a.sql.SQL();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Opens the settings screen; when it sets ReloadSetting, Activity_Resume reloads everything on
 * return.
 */
public static String  _setup_click() throws Exception{
 //BA.debugLine="Sub setup_click";
 //BA.debugLine="StartActivity(setupForm)";
Common.StartActivity(processBA,"setupForm");
 //BA.debugLine="End Sub";
return "";
}
/**
 * Starts the exit confirmation and returns a wrapper that a caller could wait on for its true or
 * false result.
 */
public static Common.ResumableSubWrapper  _terminaapplicazione() throws Exception{
ResumableSub_terminaApplicazione rsub = new ResumableSub_terminaApplicazione(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Shows a yes/no dialog with the logo named by f and waits for msgbox_result. A positive answer
 * exits and returns true; any other answer returns false.
 */
public static class ResumableSub_terminaApplicazione extends BA.ResumableSub {
public ResumableSub_terminaApplicazione(b4a.BasketAiroldi.main parent) {
this.parent = parent;
}
b4a.BasketAiroldi.main parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
 //BA.debugLine="Wait For(Msgbox2Async(\"Esci dall'applicazione\",\"C";
Common.WaitFor("msgbox_result", main.processBA, this, Common.Msgbox2Async(BA.ObjectToCharSequence("Esci dall'applicazione"),BA.ObjectToCharSequence("Circolo Sportivo Esempio"),"Si","","No",Common.LoadBitmap(Common.File.getDirAssets(),parent.mostCurrent._f._logo(mostCurrent.activityBA)),main.processBA,Common.True));
this.state = 7;
return;
// The dialog result is stored at state 7, then state 1 branches on it.
case 7:
this.state = 1;
_result = (Integer) result[0];
 //BA.debugLine="If result = DialogResponse.POSITIVE Then";
if (true) break;

case 1:
this.state = 6;
if (_result==Common.DialogResponse.POSITIVE) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
 //BA.debugLine="ExitApplication";
Common.ExitApplication();
Common.ReturnFromResumableSub(this, Common.True);
return;

case 5:
this.state = 6;
 //BA.debugLine="Return False";
Common.ReturnFromResumableSub(this, Common.False);
return;

case 6:
this.state = -1;
;
 if (true) break;
}
}
}
}
/**
 * Closes the double-press window one second after the first back press, so a later press starts
 * over.
 */
public static String  _timerexit_tick() throws Exception{
 //BA.debugLine="Sub timerexit_Tick";
 //BA.debugLine="Timerexit.enabled = False";
_timerexit.setEnabled(Common.False);
 //BA.debugLine="End Sub";
return "";
}
}
