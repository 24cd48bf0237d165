package com.lannero.drinkwaterreminder.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.billing.AppSettings;
import app.billing.ReminderUtils;

/**
 * After a reboot the alarms are gone: sets the next reminder again and restores the permanent
 * notification.
 */
public final class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or any other action is ignored.
        if (intent == null || !Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            return;
        }
        // This runs before the notification, so the reminder alarm is set even if restoring the
        // notification fails.
        ReminderUtils.rescheduleReminders(context);
        if (AppSettings.getInstance(context).isPermanentNotificationEnabled()) {
            // This is the same call QuickControlsUpdateService makes with alert false.
            ReminderUtils.showReminderNotification(context, true, false);
        }
    }
}
