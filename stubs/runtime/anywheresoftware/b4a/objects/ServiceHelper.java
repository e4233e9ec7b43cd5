// Stand-in for the tool's runtime library: the starter check of an activity. The app's starter is
// created by main itself, so an activity goes on at once.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public static class StarterHelper {
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable onStarted, boolean service) {
            return true;
        }
    }
}
