// Stand-in for the tool's runtime library: runtime permissions over the Android API.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    public boolean Check(String permission) {
        return BA.applicationContext.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for the permission; activity_permissionresult (permission, granted) comes back. */
    public void CheckAndRequest(BA ba, String permission) {
        Activity a = ba.getActivity();
        if (Check(permission) || a == null)
            ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true,
                    new Object[] {permission, Check(permission)});
        else
            a.requestPermissions(new String[] {permission}, 1);
    }

    /** The app's own folder on the external storage, with the sub folder made. */
    public String GetSafeDirDefaultExternal(String subFolder) {
        java.io.File dir = new java.io.File(BA.applicationContext.getExternalFilesDir(null), subFolder);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
