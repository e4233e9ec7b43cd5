// Stand-in for the tool's runtime library: a wrapper for a view of any type.
package anywheresoftware.b4a.objects;

public class ConcreteViewWrapper extends ViewWrapper<android.view.View> {
}
