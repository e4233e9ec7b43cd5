// Stand-in for the tool's runtime library: the dialogs that a pausing activity closes.
package anywheresoftware.b4a;

public class Msgbox {
    public static boolean isDismissing;

    public static void dismiss(boolean onPause) {
    }
}
