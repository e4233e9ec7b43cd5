/*
 * Helpers that run the app's activities under Robolectric against a local query server loaded by
 * class name. start stops any running server, resets the static state of each module in MODULES
 * and points BA at the test application, so the next launch looks like a first one with new BA
 * objects. post sends the app's JSON protocol straight to the server, for example to add users.
 * startMain and next build activities and wait until they are ready, while waitUntil drives the
 * main looper so that posted tasks and server answers are handled; answer, press and find work
 * with the dialogs the app shows.
 */
package b4a.BasketAiroldi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.streams.File;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The host's part for tests and the start class: the query server stand-in, the ini, the app's activities. */
public class AppHost {
    /**
     * Classes whose static fields start resets; a module left off this list keeps its state from
     * the previous test.
     */
    static final String[] MODULES = {"main", "setupform", "tornei", "torneiform", "calendario", "calendarioform",
            "statistiche", "classifica", "starter"};
    private static Object server;
    static int port;

    /** Starts a fresh query server stand-in (outside Robolectric's class loader) and forgets the app's state. */
    static void start() throws Exception {
        // A server left over from an earlier start is stopped first, so only one runs.
        stop();
        Class<?> qs = ClassLoader.getSystemClassLoader().loadClass("queryserver.QueryServer");
        // The server is created with start(0) and reached only by reflection; port() then gives
        // the port that post connects to.
        server = qs.getMethod("start", int.class).invoke(null, 0);
        port = (int) qs.getMethod("port").invoke(server);
        for (String m : MODULES)
            for (Field f : Class.forName("b4a.BasketAiroldi." + m).getDeclaredFields())
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && !java.lang.reflect.Modifier.isFinal(f.getModifiers())) {
                    f.setAccessible(true);
                    String n = f.getName();
                    // A null processBA makes the next onCreate build a new one, since it builds it
                    // only while null; isFirst set to true makes activity_create get firsttime
                    // true again.
                    if (n.equals("processBA") || n.equals("mostCurrent") || n.equals("previousOne"))
                        f.set(null, null);
                    else if (n.equals("isFirst"))
                        f.set(null, true);
                    else if (n.equals("processGlobalsRun") || n.equals("afterFirstLayout"))
                        f.set(null, false);
                }
        // initializeProcessGlobals resolves main through this context's package name.
        BA.applicationContext = RuntimeEnvironment.getApplication();
    }

    static void stop() throws Exception {
        if (server != null)
            server.getClass().getMethod("stop").invoke(server);
        server = null;
    }

    /** Sends a request of the app's protocol to the stand-in and gives its answer. */
    static String post(String json) throws Exception {
        // setDoOutput makes the request a POST, with the JSON as a UTF-8 body; an answer that is
        // not 2xx makes getInputStream throw IOException.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/service/sql/queryReports.php").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The folder where main keeps its ini file. */
    static String iniFolder() {
        // Uses the external root when it is writable and internal storage otherwise, passed
        // through GetSafeDirDefaultExternal and followed by /airoldi; mkdirs leaves an existing
        // folder as it is.
        String dir = new RuntimePermissions().GetSafeDirDefaultExternal(
                File.getExternalWritable() ? File.getDirRootExternal() : File.getDirInternal()) + "/airoldi";
        new java.io.File(dir).mkdirs();
        return dir;
    }

    static void writeIni(String key, String value) throws Exception {
        // main._targetfolder is set to this folder before each f call, and the f calls get a null
        // BA.
        main._targetfolder = iniFolder();
        f._writeini(null, key, value);
    }

    static String readIni(String key) throws Exception {
        main._targetfolder = iniFolder();
        return f._readini(null, key, "");
    }

    /** Starts main as Android would, answers the storage permission and waits for the menu. */
    static org.robolectric.android.controller.ActivityController<main> mainController;

    static main startMain(boolean grant) throws Exception {
        // setup takes main through create, start and resume.
        mainController = Robolectric.buildActivity(main.class).setup();
        main m = mainController.get();
        // Waits for main's permission request, then answers it with request code 1 and
        // PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1).
        waitUntil(() -> shadowOf(m).getLastRequestedPermission() != null);
        String[] perms = shadowOf(m).getLastRequestedPermission().requestedPermissions;
        m.onRequestPermissionsResult(1, perms, new int[] {grant ? 0 : -1});
        // With permission it waits for a menu that has items or for any toast, whichever comes
        // first; without permission it idles once.
        if (grant)
            waitUntil(() -> m._menu != null && m._menu.IsInitialized() && m._menu.getSize() > 0
                    || ShadowToast.shownToastCount() > 0);
        else
            idle();
        return m;
    }

    /** Builds the activity that the app started last, as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next() throws Exception {
        // getNextStartedActivity takes the intent off the queue, so each started activity is built
        // only once.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        T a = Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
        // Polls the class's static afterFirstLayout, which WaitForLayout sets just before calling
        // afterFirstLayout on the same run, so activity_create has already run when this returns.
        waitUntil(() -> {
            try {
                Field f = a.getClass().getDeclaredField("afterFirstLayout");
                f.setAccessible(true);
                return (boolean) f.get(null);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        });
        return a;
    }

    static void idle() {
        // Runs due tasks and moves the looper clock on by 10 ms, which lets the activities' 5 ms
        // layout polls fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /** Runs the main looper (its clock too) until the condition holds; answers from the server come meanwhile. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 10 s of wall time; each round idles 10 ms of looper time, checks the
        // condition, then sleeps 5 ms of real time so work on other threads can proceed.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            Thread.sleep(5);
        }
    }

    static void waitForToast(String text) throws InterruptedException {
        // Only the latest toast is compared, so an earlier toast with the same text does not count
        // once another has replaced it.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A user of the server, with all levels at the given one; gives its id. */
    static void addUser(String username, String password, String nome, int level) throws Exception {
        // The JSON is built by concatenation; the password goes as an object with the key md5, and
        // all seven level columns get the same value, e.g. 4 gives leveltornei 4, above the 3 that
        // tornei and torneiform check.
        post("{\"sql\":\"insert\",\"table\":\"users\",\"field\":{\"'username'\":\"" + username
                + "\",\"'password'\":{\"md5\":\"" + password + "\"},\"'nome'\":\"" + nome + "\",\"leveltornei\":" + level
                + ",\"levelsquadre\":" + level + ",\"levelcalendario\":" + level + ",\"levelcomunicati\":" + level
                + ",\"levelallenamenti\":" + level + ",\"levelclassifiche\":" + level + ",\"levelcampionati\":" + level + "}}");
    }

    /** Answers the next modal dialogs in turn: each text typed in its field, then Ok. */
    static void answer(String... texts) {
        if (texts.length == 0)
            return;
        // Each answer runs as a posted task, so its dialog must be showing when the looper reaches
        // it; after the click it schedules the remaining texts, e.g. answer("a", "b") types a,
        // clicks Ok, then posts the task for b.
        new Handler(Looper.getMainLooper()).post(() -> {
            AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
            EditText et = find(d.getWindow().getDecorView(), EditText.class);
            // A dialog without a text field is just confirmed.
            if (et != null)
                et.setText(texts[0]);
            d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            answer(java.util.Arrays.copyOfRange(texts, 1, texts.length));
        });
    }

    /** Presses a button of the dialog on top. */
    static void press(int button) {
        // button is an AlertDialog constant such as BUTTON_POSITIVE, and the dialog on top must be
        // an AlertDialog.
        Dialog d = ShadowDialog.getLatestDialog();
        ((AlertDialog) d).getButton(button).performClick();
        idle();
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View v, Class<T> type) {
        // Depth-first search that checks v itself first, then its children in order, and returns
        // the first match, or null when there is none.
        if (type.isInstance(v))
            return (T) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null)
                    return t;
            }
        return null;
    }
}
