// Stand-in for the tool's runtime library: the module context. It raises an event by calling the
// module's static method "_" + event name (lower case), resumes the subs that wait for an event,
// and converts values the way the generated code expects.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;

public class BA {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static Context applicationContext;
    public static final Locale cul = Locale.US;
    /** The activities the app has started, so that ExitApplication can close them. */
    private static final ArrayList<WeakReference<Activity>> activities = new ArrayList<>();
    /** Thrown by ExitApplication: it ends the running sub, and no event is raised until an activity starts again. */
    public static final RuntimeException exit = new RuntimeException("ExitApplication");
    static boolean exited;

    public final Context context;
    public final Activity activity;
    public final BALayout vg;
    public final BA processBA;
    public final SharedProcessBA sharedProcessBA;
    public final String className;
    private HashMap<String, Method> htSubs;

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        public Object sender;
        public boolean isActivityPaused = true;
        final HashMap<String, LinkedList<ResumableSub>> waitFor = new HashMap<>();
        /** Delayed calls that wait for the paused activity to resume. */
        public final ArrayList<Runnable> delayed = new ArrayList<>();
        Exception lastException;
    }

    public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        this.processBA = processBA;
        this.className = className;
        this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
        if (applicationContext == null || processBA == null)
            applicationContext = context.getApplicationContext();
        if (activity != null) {
            activities.add(new WeakReference<>(activity));
            exited = false;
        }
    }

    public static abstract class ResumableSub {
        public int state;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public interface IterableList {
        int getSize();

        Object Get(int index);
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<>();
        for (Method m : cls.getDeclaredMethods())
            if (m.getName().startsWith("_"))
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
    }

    private HashMap<String, Method> subs() {
        if (processBA != null)
            return processBA.subs();
        if (htSubs == null) {
            try {
                loadHtSubs(Class.forName(className));
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }
        return htSubs;
    }

    public boolean subExists(String sub) {
        return subs().containsKey(sub.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
                              Object... params) {
        // The allowDuringPause and throwErrorIfMissingSub flags are ignored in this stub, so an
        // event is raised even while the activity is paused, and a missing sub gives null. The
        // library's BA skips and logs an event that is raised during a pause unless
        // allowDuringPause is set, and it reports a missing sub when throwErrorIfMissingSub is
        // set.
        if (exited)
            return null;
        event = event.toLowerCase(cul);
        sharedProcessBA.sender = sender;
        LinkedList<ResumableSub> waiting = sharedProcessBA.waitFor.get(event);
        try {
            if (waiting != null && !waiting.isEmpty()) {
                waiting.removeFirst().resume(this, params == null ? new Object[0] : params);
                return null;
            }
            Method m = subs().get(event);
            if (m == null)
                return null;
            return m.invoke(null, params == null ? new Object[0] : params);
        } catch (InvocationTargetException e) {
            if (e.getCause() == exit)
                return null;
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause()
                    : new RuntimeException(e.getCause());
        } catch (RuntimeException e) {
            if (e == exit)
                return null;
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(() -> raiseEvent2(sender, false, event, false, params));
    }

    public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event,
                                              boolean throwErrorIfMissingSub, Object[] params) {
        raiseEventFromUI(sender, event, params);
    }

    /** Registers a sub that waits for an event; the event then resumes it instead of calling its sub. */
    public void waitFor(String event, ResumableSub rs) {
        sharedProcessBA.waitFor.computeIfAbsent(event.toLowerCase(cul), k -> new LinkedList<>()).add(rs);
    }

    public void setActivityPaused(boolean paused) {
        sharedProcessBA.isActivityPaused = paused;
        if (!paused) { // the delayed calls run before Activity_Resume
            ArrayList<Runnable> calls = new ArrayList<>(sharedProcessBA.delayed);
            sharedProcessBA.delayed.clear();
            calls.forEach(Runnable::run);
        }
    }

    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    /**
     * Empty in this stub, so an activity result reaches no one; the library's BA hands it to the
     * object that started that activity for a result.
     */
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    }

    public void setLastException(Exception e) {
        sharedProcessBA.lastException = e;
    }

    /** The activity this context belongs to, or the visible one of its module. */
    public Activity getActivity() {
        if (activity != null)
            return activity;
        BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
        return a == null ? null : a.activity;
    }

    /** Finishes every activity of the app that is still open. */
    public static void finishActivities() {
        exited = true;
        for (WeakReference<Activity> w : activities) {
            Activity a = w.get();
            if (a != null && !a.isFinishing())
                a.finish();
        }
        activities.clear();
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static void LogInfo(String text) {
        Log.i("B4A", text);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
    }

    public static String ObjectToString(Object o) {
        if (o instanceof Double || o instanceof Float)
            return NumberToString(((Number) o).doubleValue());
        return String.valueOf(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static String NumberToString(double value) {
        if (value == Math.rint(value) && Math.abs(value) < 1e15)
            return String.valueOf((long) value);
        return String.valueOf(value);
    }

    public static String NumberToString(int value) {
        return String.valueOf(value);
    }

    public static String NumberToString(long value) {
        return String.valueOf(value);
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            if (test instanceof Number && values[i] instanceof Number) {
                if (((Number) test).doubleValue() == ((Number) values[i]).doubleValue())
                    return i;
            } else if (String.valueOf(test).equals(String.valueOf(values[i])))
                return i;
        }
        return -1;
    }
}
