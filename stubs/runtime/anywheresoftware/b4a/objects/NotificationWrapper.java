// Stand-in for the tool's runtime library: a status bar notice over Android's NotificationManager and
// Notification.Builder, posted on the app's own channel (API 26+); a touch on it opens the given activity.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import anywheresoftware.b4a.BA;

public class NotificationWrapper {
    static final String CHANNEL = "notifiche";
    private Notification.Builder builder;

    private static NotificationManager manager() {
        return (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void Initialize() {
        Context c = BA.applicationContext;
        if (Build.VERSION.SDK_INT >= 26) {
            manager().createNotificationChannel(new NotificationChannel(CHANNEL,
                    c.getApplicationInfo().loadLabel(c.getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(c, CHANNEL);
        } else
            builder = new Notification.Builder(c);
        builder.setSmallIcon(android.R.drawable.ic_dialog_info).setAutoCancel(true);
    }

    public void SetInfo(BA ba, CharSequence title, CharSequence body, Object activity) {
        builder.setContentTitle(title).setContentText(body);
        if (activity == null)
            return;
        Context c = BA.applicationContext;
        Intent i = new Intent(c, activity instanceof Class ? (Class<?>) activity : activity.getClass())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        builder.setContentIntent(PendingIntent.getActivity(c, 0, i, flags));
    }

    public void Notify(int id) {
        manager().notify(id, builder.build());
    }
}
