// Stand-in for the tool's runtime library: loads a layout. It inflates res/layout/<name>.xml into
// the parent, anchors the views that ask for it (match_parent, layout_gravity bottom or right), binds each
// view with an id to the module's field "_" + id under that event name, and runs the layout's
// script designerscripts.LS_<name>. The layouts are drawn for the device: nothing is rescaled.
package anywheresoftware.b4a.keywords;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings("deprecation")
public class LayoutBuilder {

    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<?> vw;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    public static void setScaleRate(double rate) {
    }

    /**
     * Empty in this stub; the library's scaleAll resizes and moves each view by the rate that
     * setScaleRate sets.
     */
    public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
    }

    public static void loadLayout(String file, BA ba, ViewGroup parent) throws Exception {
        String name = file.toLowerCase(BA.cul);
        String pkg = BA.applicationContext.getPackageName();
        // This stub looks up an Android layout resource (res/layout), whereas the library's loader
        // reads the layout's .bal file from the assets.
        int id = parent.getResources().getIdentifier(name, "layout", pkg);
        if (id == 0)
            throw new RuntimeException("Layout not found: " + file);
        int first = parent.getChildCount();
        LayoutInflater.from(ba.context).inflate(id, parent, true);
        int width = size(parent, true), height = size(parent, false);
        Map<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        for (int i = first; i < parent.getChildCount(); i++)
            bind(parent.getChildAt(i), width, height, ba, views);
        try {
            Method script = Class.forName(pkg + ".designerscripts.LS_" + name).getMethod("LS_general", BA.class,
                    View.class, LayoutValues.class, Map.class, Map.class, int.class, int.class, float.class);
            script.invoke(null, ba, parent, new LayoutValues(), new LinkedHashMap<>(), views, width, height,
                    BALayout.getDeviceScale());
        } catch (ClassNotFoundException e) {
            // a layout without a script keeps its places
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw (Exception) e.getCause();
        }
    }

    private static int size(View v, boolean width) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        int s = lp == null ? -1 : width ? lp.width : lp.height;
        return s >= 0 ? s : width ? v.getWidth() : v.getHeight();
    }

    private static void bind(View v, int parentWidth, int parentHeight, BA ba, Map<String, ViewWrapperAndAnchor> views)
            throws Exception {
        if (v.getLayoutParams() instanceof AbsoluteLayout.LayoutParams) {
            AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) v.getLayoutParams();
            if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT)
                lp.width = parentWidth - lp.x;
            if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT)
                lp.height = parentHeight - lp.y;
            int gravity = lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).gravity : 0;
            if ((gravity & android.view.Gravity.VERTICAL_GRAVITY_MASK) == android.view.Gravity.BOTTOM)
                lp.y = parentHeight - lp.height;
            if ((gravity & android.view.Gravity.HORIZONTAL_GRAVITY_MASK) == android.view.Gravity.RIGHT)
                lp.x = parentWidth - lp.width;
        }
        if (v.getId() != View.NO_ID) {
            String name = v.getResources().getResourceEntryName(v.getId()).toLowerCase(BA.cul);
            views.put(name, new ViewWrapperAndAnchor(bindField(v, name, ba)));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++)
                bind(g.getChildAt(i), size(v, true), size(v, false), ba, views);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static ViewWrapper<?> bindField(View v, String name, BA ba) throws Exception {
        Field field = null;
        try {
            field = Class.forName(ba.className).getField("_" + name);
        } catch (NoSuchFieldException e) {
            // a view that only the script names
        }
        ViewWrapper w = field != null && ViewWrapper.class.isAssignableFrom(field.getType())
                ? (ViewWrapper) field.getType().getDeclaredConstructor().newInstance() : new ViewWrapper();
        w.setObject(v);
        w.innerInitialize(ba, name, true);
        if (field != null && field.getType().isInstance(w))
            field.set(Modifier.isStatic(field.getModifiers()) ? null : ba.activity, w);
        return w;
    }
}
