package com.lannero.drinkwaterreminder.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import app.billing.AppSettings;
import app.billing.ReminderUtils;

/**
 * Refreshes the quick controls outside the app: the permanent notification with today's
 * progress (shown while it is switched on, removed otherwise).
 */
public final class QuickControlsUpdateService extends Service {

    /** alert: let the refreshed notification alert again (a new day). */
    public static void requestUpdate(Context context, boolean alert) {
        // This is decided on each call, so switching the setting off removes the notification at
        // the next update.
        if (AppSettings.getInstance(context).isPermanentNotificationEnabled()) {
            ReminderUtils.showReminderNotification(context, true, alert);
        } else {
            ReminderUtils.cancelReminderNotification(context, true);
        }
    }

    public static void update(Context context, boolean alert) {
        requestUpdate(context, alert);
    }

    public static void update(Context context) {
        requestUpdate(context, false);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is treated as no alert.
        requestUpdate(this, intent != null && intent.getBooleanExtra("alert", false));
        // stopSelf(startId) stops only if no newer start has arrived. START_NOT_STICKY means the
        // service is not restarted after being killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service cannot be bound.
        return null;
    }
}
