package com.lannero.drinkwaterreminder.service;

import android.app.job.JobParameters;
import android.app.job.JobService;

import app.billing.AppSettings;
import app.billing.ReminderUtils;

import java.util.Calendar;

/**
 * Periodic job 1604 (every 16 minutes, scheduled by MainActivity.onStart): keeps the reminders
 * alive by setting the alarm again when the next reminder time has already passed.
 */
public final class ReminderBackupJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        AppSettings settings = AppSettings.getInstance(this);
        // When reminders are off, nothing is rescheduled.
        if (settings.isReminderEnabled() && settings.getNextReminderTime().before(Calendar.getInstance())) {
            ReminderUtils.rescheduleReminders(this);
        }
        // false means all work is done synchronously, so the job is already finished.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // false means a stopped run is not retried; the next periodic run takes over.
        return false;
    }
}
