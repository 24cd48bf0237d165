package com.lannero.drinkwaterreminder.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.billing.AppSettings;
import app.billing.ReminderUtils;

/**
 * Fired by the reminder alarm (ReminderUtils.rescheduleReminders): posts the reminder
 * notification and sets the next alarm (sooner with "further reminder" on).
 */
public final class ReminderReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // With reminders off, no notification is posted and no next alarm is set, so the chain
        // stops until something reschedules it.
        if (!AppSettings.getInstance(context).isReminderEnabled()) {
            return;
        }
        ReminderUtils.showReminderNotification(context, false, true);
        // Without this, no further reminder would fire after this one.
        ReminderUtils.scheduleAfterReminder(context);
    }
}
