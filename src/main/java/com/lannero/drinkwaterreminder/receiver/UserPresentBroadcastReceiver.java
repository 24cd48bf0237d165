package com.lannero.drinkwaterreminder.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;

import app.billing.AppSettings;
import app.billing.ReminderUtils;

import java.util.Calendar;

/**
 * The user unlocked the phone: when the re-engagement time stored by MainActivity.onStop has
 * passed (the app was not opened since), a reminder is shown within the wake window, once; and
 * stale reminder alarms are set again.
 */
public final class UserPresentBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AppSettings settings = AppSettings.getInstance(context);
        if (!settings.isReminderEnabled()) {
            return;
        }
        // A next reminder time in the past means the alarm was missed, so it is set again.
        if (settings.getNextReminderTime().before(Calendar.getInstance())) {
            ReminderUtils.rescheduleReminders(context);
        }
        SharedPreferences prefs = settings.prefs;
        long reengagementTime = prefs.getLong("reengagementTime", 0L);
        Calendar now = Calendar.getInstance();
        // 0 means no re-engagement is pending. The time must lie strictly between the start and
        // end of the wake window.
        if (reengagementTime > 0L && now.getTimeInMillis() >= reengagementTime
                && now.after(settings.getStartTime()) && now.before(settings.getEndTime())) {
            // The time is cleared before showing, so later unlocks do not show the reminder again.
            prefs.edit().putLong("reengagementTime", 0L).apply();
            ReminderUtils.showReminderNotification(context, false, true);
        }
    }
}
