// Stand-in for the tool's runtime library: gravity constants.
package anywheresoftware.b4a.keywords.constants;

public class Gravity {
    public static final int LEFT = android.view.Gravity.LEFT;
    public static final int TOP = android.view.Gravity.TOP;
}
