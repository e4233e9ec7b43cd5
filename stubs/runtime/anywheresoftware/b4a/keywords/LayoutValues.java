// Stand-in for the tool's runtime library: the screen values handed to a layout's script.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
}
