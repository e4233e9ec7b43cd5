// Stand-in for the tool's runtime library: calls by reflection on a target object.
package anywheresoftware.b4a.agraham.reflection;

public class Reflection {
    public Object Target;

    public String getTypeName() {
        return Target.getClass().getName();
    }

    public Object RunMethod2(String method, String arg, String type) throws Exception {
        return Target.getClass().getMethod(method, Class.forName(type)).invoke(Target, arg);
    }
}
