// Stand-in for the tool's runtime library: the base of every view wrapper. Position and size are
// the view's absolute layout params; clicks raise <eventname>_click and _longclick in the module.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

@SuppressWarnings("deprecation")
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;
    protected BA ba;
    protected String eventName;

    /** Gives the view its module and event name, and raises the events that the module has subs for. */
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        // keepOldObject is never read here, so the wrapper must already hold a view set through
        // setObject. In the library's view wrappers, false makes a new native view instead.
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        final T v = getObject();
        if (ba.subExists(this.eventName + "_click"))
            v.setOnClickListener(view -> ba.raiseEvent(view, this.eventName + "_click"));
        if (ba.subExists(this.eventName + "_longclick"))
            v.setOnLongClickListener(view -> {
                ba.raiseEvent(view, this.eventName + "_longclick");
                return true;
            });
    }

    private AbsoluteLayout.LayoutParams lp() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        if (!(lp instanceof AbsoluteLayout.LayoutParams)) {
            lp = new BALayout.LayoutParams(0, 0, lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.width,
                    lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height);
            getObject().setLayoutParams(lp);
        }
        return (AbsoluteLayout.LayoutParams) lp;
    }

    public int getLeft() {
        return lp().x;
    }

    public void setLeft(int left) {
        lp().x = left;
        getObject().requestLayout();
    }

    public int getTop() {
        return lp().y;
    }

    public void setTop(int top) {
        lp().y = top;
        getObject().requestLayout();
    }

    public int getWidth() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp != null && lp.width >= 0 ? lp.width : getObject().getWidth();
    }

    public void setWidth(int width) {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams() != null ? getObject().getLayoutParams() : lp();
        lp.width = width;
        getObject().requestLayout();
    }

    public int getHeight() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp != null && lp.height >= 0 ? lp.height : getObject().getHeight();
    }

    public void setHeight(int height) {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams() != null ? getObject().getLayoutParams() : lp();
        lp.height = height;
        getObject().requestLayout();
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean getEnabled() {
        return getObject().isEnabled();
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public void setBackground(Drawable drawable) {
        getObject().setBackground(drawable);
    }

    /** The view's tag; an untagged view gives "". */
    public Object getTag() {
        Object tag = getObject().getTag();
        return tag == null ? "" : tag;
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }
}
