// Stand-in for the tool's runtime library: the language's keywords (dialogs, toasts, activities,
// Wait For and Sleep, bitmaps), written over the Android API.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.InputStream;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final Colors Colors = new Colors();
    public static final DateTime DateTime = new DateTime();
    public static final File File = new File();
    public static final Gravity Gravity = new Gravity();
    public static final KeyCodes KeyCodes = new KeyCodes();
    public static final DialogResponse DialogResponse = new DialogResponse();
    public static final Regex Regex = new Regex();
    /**
     * Fixed at 1 in this stub, whereas the library gives the scale of the device's screen.
     */
    public static float Density = 1;
    private static ProgressDialog progressDialog;

    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    public static int DipToCurrent(int length) {
        return (int) (length * anywheresoftware.b4a.BALayout.getDeviceScale());
    }

    public static boolean IsNumber(String text) {
        try {
            Double.parseDouble(text.trim());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void LogImpl(String line, String text, int color) {
        Log.i("B4A", text);
    }

    public static void ToastMessageShow(CharSequence text, boolean longDuration) {
        Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void ProgressDialogShow(BA ba, CharSequence text) {
        ProgressDialogHide();
        Activity a = ba.getActivity();
        if (a == null || a.isFinishing())
            return;
        progressDialog = new ProgressDialog(a);
        progressDialog.setMessage(text);
        // This stub's dialog cannot be cancelled, whereas the library's progress dialog also
        // closes when the user presses Back.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void ProgressDialogHide() {
        if (progressDialog != null)
            progressDialog.dismiss();
        progressDialog = null;
    }

    /** Starts activity "name" (a module of the app), a Class or an Intent. */
    public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
        Context ctx = ba.getActivity() != null ? ba.getActivity() : BA.applicationContext;
        Intent intent;
        if (activity instanceof Intent)
            intent = (Intent) activity;
        else {
            Class<?> cls = activity instanceof Class ? (Class<?>) activity
                    : Class.forName(BA.applicationContext.getPackageName() + "." + ((String) activity).toLowerCase(BA.cul));
            intent = new Intent(ctx, cls);
        }
        if (!(ctx instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    /** Closes the app's activities and ends the running sub; the process itself (under tests, the test runner) lives on. */
    public static void ExitApplication() {
        ProgressDialogHide();
        BA.finishActivities();
        throw BA.exit;
    }

    /** Calls sub of module component (a Class) with argument; an activity that is paused gets it when it resumes. */
    public static void CallSubDelayed2(final BA ba, final Object component, final String sub, final Object argument) {
        BA.handler.post(new Runnable() {
            public void run() {
                try {
                    BA target = (BA) ((Class<?>) component).getField("processBA").get(null);
                    if (target.sharedProcessBA.isActivityPaused && Activity.class.isAssignableFrom((Class<?>) component))
                        target.sharedProcessBA.delayed.add(this);
                    else
                        target.raiseEvent2(null, true, sub, false, argument);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    public static Object Sender(BA ba) {
        return ba.sharedProcessBA.sender;
    }

    /**
     * senderFilter is ignored in this stub, so the first raise of the event resumes rs whatever
     * its sender. The library resumes it only on an event whose sender matches that filter.
     */
    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        ba.waitFor(event, rs);
    }

    public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
        BA.handler.postDelayed(() -> {
            try {
                rs.resume(ba, null);
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }, milliseconds);
    }

    /**
     * Empty in this stub, so the value reaches no waiting caller. In the library it completes the
     * sub, and a Wait For on its Complete event receives the value.
     */
    public static void ReturnFromResumableSub(BA.ResumableSub rs, Object value) {
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
        try (InputStream in = anywheresoftware.b4a.objects.streams.File.OpenInput(dir, fileName).getObject()) {
            bw.setObject(BitmapFactory.decodeStream(in));
        }
        return bw;
    }

    public static void MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
        Msgbox2Async(message, title, "OK", "", "", null, ba, true);
    }

    /** Shows a dialog at once; the pressed button is raised as event msgbox_result (DialogResponse). */
    public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel,
                                      String negative, CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
        final AlertDialog[] dialog = new AlertDialog[1];
        AlertDialog.Builder b = dialogBuilder(ba, message, title, positive, cancel, negative,
                icon == null ? null : icon.getObjectOrNull(), (d, which) -> ba.raiseEvent(dialog[0], "msgbox_result", which));
        b.setCancelable(cancelable);
        b.setOnCancelListener(d -> ba.raiseEvent(dialog[0], "msgbox_result", anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL));
        dialog[0] = b.show();
        return dialog[0];
    }

    /** A dialog with the buttons whose text is not empty, each answering the listener with its DialogResponse. */
    public static AlertDialog.Builder dialogBuilder(BA ba, CharSequence message, CharSequence title, String positive,
                                                    String cancel, String negative, android.graphics.Bitmap icon,
                                                    DialogInterface.OnClickListener l) {
        AlertDialog.Builder b = new AlertDialog.Builder(ba.getActivity()).setMessage(message).setTitle(title);
        if (!positive.isEmpty())
            b.setPositiveButton(positive, l);
        if (!cancel.isEmpty())
            b.setNeutralButton(cancel, l);
        if (!negative.isEmpty())
            b.setNegativeButton(negative, l);
        if (icon != null)
            b.setIcon(new android.graphics.drawable.BitmapDrawable(ba.getActivity().getResources(), icon));
        return b;
    }
}
