/*
 * Shows one tournament's standings page. Once the activity's root layout first has a width, it
 * builds the activity's BA context, runs the globals and raises activity_create, which loads the
 * classifica layout, sets the title and loads _urlclassifica into the web view. mostCurrent is the
 * static handle that every static sub uses to reach the live instance: onCreate and onResume set
 * it, and onPause clears it. The previous button finishes the activity.
 */
package b4a.BasketAiroldi;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

// The standings of a tournament: a web view of its urlclassifica.
public class classifica extends Activity {
	/**
	 * Static so that the static event subs below can reach the views. It is null while paused, and
	 * the subs dereference it without checking.
	 */
	public static classifica mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create in the process; afterFirstLayout passes it on and
	 * then clears it.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
/**
 * Read only once, in activity_create, so it must hold the page address before this activity is
 * created; _process_globals resets it to empty.
 */
public static String _urlclassifica = "";
public anywheresoftware.b4a.objects.PanelWrapper _top = null;
public anywheresoftware.b4a.objects.PanelWrapper _bottom = null;
public anywheresoftware.b4a.objects.LabelWrapper _titolo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _previous = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webview = null;
public b4a.BasketAiroldi.main _main = null;
public b4a.BasketAiroldi.f _f = null;

public static void initializeProcessGlobals() {
             try {
                // Calls main's initializeProcessGlobals by reflection, with the class name built
                // from the package name. Any failure, such as a missing class or method, is
                // rethrown unchecked.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
public static Class<?> getObject() {
		return classifica.class;
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			// Created once per process and reused by later instances. loadHtSubs registers this
			// class's subs so that raiseEvent2 can find them by name.
			processBA = new BA(this.getApplicationContext(), null, null, "b4a.BasketAiroldi", "b4a.BasketAiroldi.classifica");
			processBA.loadHtSubs(this.getClass());
		}
        // Stays paused until afterFirstLayout has raised activity_create.
        processBA.setActivityPaused(true);
       	// requestFeature has to come before setContentView, because Android rejects it once
       	// content is set.
       	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // Views have no size yet at this point, so the create events are left to WaitForLayout.
        BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			// Polls every 5 ms until the root layout has a non-zero width, so activity_create runs
			// on a laid-out screen.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited; only the current one
        // runs the create events.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "b4a.BasketAiroldi", "b4a.BasketAiroldi.classifica");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        initializeProcessGlobals();
        // globals runs before activity_create so that the view wrappers exist when the layout is
        // loaded and used.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        BA.LogInfo("** Activity (classifica) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
        processBA.setActivityPaused(false);
	}
    @Override
	public void onPause() {
		super.onPause();
        // Ignores a pause that comes before creation finished, or from an instance that has
        // already been replaced.
        if (_activity == null || this != mostCurrent)
			return;
        processBA.setActivityPaused(true);
        mostCurrent = null;
	}
    @Override
	public void onResume() {
		// Only restores the handle; no activity_resume event is raised here.
		super.onResume();
        mostCurrent = this;
	}

public static String  _activity_create(boolean _firsttime) throws Exception{
 //BA.debugLine="Activity.LoadLayout(\"classifica\")";
mostCurrent._activity.LoadLayout("classifica",mostCurrent.activityBA);
 //BA.debugLine="Titolo.Text = \" - CLASSIFICA - \"";
mostCurrent._titolo.setText(BA.ObjectToCharSequence(" - CLASSIFICA - "));
 //BA.debugLine="webview.LoadUrl(urlclassifica)";
mostCurrent._webview.LoadUrl(_urlclassifica);
 //BA.debugLine="f.Coloredit(top,True)";
mostCurrent._f._coloredit(mostCurrent.activityBA,mostCurrent._top,anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="f.Coloredit(bottom,True)";
mostCurrent._f._coloredit(mostCurrent.activityBA,mostCurrent._bottom,anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _globals() throws Exception{
mostCurrent._top = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bottom = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._titolo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._previous = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._webview = new anywheresoftware.b4a.objects.WebViewWrapper();
return "";
}
public static String  _previous_click() throws Exception{
 //BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
return "";
}
public static String  _process_globals() throws Exception{
 //BA.debugLine="Public urlclassifica As String=\"\"";
_urlclassifica = "";
return "";
}
}
