// Stand-in for notifications.NotificationHelper: R8's name of androidx.core.app.NotificationManagerCompat
// as created with from(context) (served, but not under this name).
package notifications;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public final class NotificationHelper {
    public final NotificationManagerCompat notificationManager;

    public NotificationHelper(Context context) {
        this.notificationManager = NotificationManagerCompat.from(context);
    }
}
