// Stand-in for the tool's runtime library: an item of an activity's options menu.
package anywheresoftware.b4a;

public class B4AMenuItem {
    public String title;
    public android.graphics.drawable.Drawable drawable;
    public boolean addToBar;
    public String eventName;
}
