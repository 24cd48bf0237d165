package com.lannero.drinkwaterreminder.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.billing.AppSettings;
import app.billing.ReminderUtils;

import com.lannero.drinkwaterreminder.service.QuickControlsUpdateService;

/**
 * A new day: today's total starts at 0, the day stamp moves on, the quick controls show the new
 * day and the reminders start again from the wake-up time.
 */
public final class DateChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AppSettings settings = AppSettings.getInstance(context);
        // When the day stamp has not moved, a repeated broadcast leaves today's total untouched.
        if (settings.getLastDayStamp() == settings.getDayStamp()) {
            return;
        }
        settings.setDrankAmount(0);
        // The stamp is stored after the reset, so an interrupted run is repeated on the next
        // broadcast.
        settings.setLastDayStamp(settings.getDayStamp());
        // alert is true, so the new day's notification may alert again.
        QuickControlsUpdateService.requestUpdate(context, true);
        ReminderUtils.rescheduleReminders(context);
    }
}
