/*
 * Drives the reminder feature under Robolectric. Each test builds a fresh AppHost, writes the
 * preferences it needs, then either clicks in MainActivity or sends a system broadcast. It then
 * checks the shadow AlarmManager, NotificationManager or JobScheduler. reminderAlarm picks out the
 * reminder by the ReminderReceiver component inside an alarm's PendingIntent, so other alarms the
 * app sets do not count. launchPro has to come before any menu click, because it sets the
 * notification permission, the setup flags and the pro flag that the launch reads.
 */
package com.lannero.drinkwaterreminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;



import com.lannero.drinkwaterreminder.activity.MainActivity;
import com.lannero.drinkwaterreminder.receiver.ReminderReceiver;
import com.lannero.drinkwaterreminder.service.ReminderBackupJobService;

import java.util.Calendar;

import app.billing.AppSettings;
import app.billing.ReminderUtils;
import app.dialogs.HelpDialog;
import app.ui.DashboardFragment;
import app.ui.ReminderSettingsFragment;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** Reminders: on and off, the alarm and its notification, the settings rows, restart after boot. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    /**
     * Shadow of the app's AlarmManager; its list of scheduled alarms is what the tests search and
     * fire.
     */
    private static ShadowAlarmManager alarms(AppHost host) {
        return shadowOf((AlarmManager) host.app.getSystemService(Context.ALARM_SERVICE));
    }

    /** The reminder alarm that is set, or null. */
    private static ShadowAlarmManager.ScheduledAlarm reminderAlarm(AppHost host) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms(host).getScheduledAlarms()) {
            // An alarm without a PendingIntent has no saved intent to compare, so it is passed
            // over instead of dereferenced.
            Intent intent = alarm.operation == null ? null : shadowOf(alarm.operation).getSavedIntent();
            if (intent != null && intent.getComponent() != null
                    && ReminderReceiver.class.getName().equals(intent.getComponent().getClassName())) {
                // Only the first alarm aimed at ReminderReceiver is returned; null means no
                // reminder is set.
                return alarm;
            }
        }
        return null;
    }

    private static MainActivity launchPro(AppHost host, boolean notificationsAllowed) {
        // Exact alarms are allowed only in this branch; the denied branch changes the notification
        // permission alone.
        if (notificationsAllowed) {
            shadowOf(host.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
            ShadowAlarmManager.setCanScheduleExactAlarms(true);
        } else {
            shadowOf(host.app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        }
        // The setup and pro flags must be stored before the launch, since the launch chooses the
        // first screen from them.
        StartTest.setupDone(host);
        host.prefs().edit().putBoolean("proUnlockPurchased", true).commit();
        return (MainActivity) host.launch(3);
    }

    @Test
    public void turningRemindersOnWithoutThePermissionAsksForIt() {
        AppHost host = new AppHost();
        // Stored as false before launch, so the bell click below means turning reminders on.
        host.prefs().edit().putBoolean("reminders_enabled", false).commit();
        MainActivity main = launchPro(host, false);
        shadowOf(main).clickMenuItem(R.id.action_enabled_reminder);
        host.idle(0);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // The read defaults to true, so this passes only if false is still stored after the
        // refused request.
        assertFalse(host.prefs().getBoolean("reminders_enabled", true));
        assertNull(reminderAlarm(host));
    }

    @Test
    public void theBellSetsTheAlarmWhichPostsTheReminderAndTheBellCancelsIt() {
        AppHost host = new AppHost();
        host.prefs().edit().putBoolean("reminders_enabled", false).commit();
        MainActivity main = launchPro(host, true);
        assertNull(reminderAlarm(host));
        shadowOf(main).clickMenuItem(R.id.action_enabled_reminder);
        host.idle(0);
        ShadowAlarmManager.ScheduledAlarm alarm = reminderAlarm(host);
        assertNotNull(alarm);
        alarms(host).fireAlarm(alarm);
        host.idle(0);
        NotificationManager notifications = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());
        // The alarm is still present after firing, so posting a reminder also sets the next one.
        assertNotNull(reminderAlarm(host));
        shadowOf(main).clickMenuItem(R.id.action_enabled_reminder);
        host.idle(0);
        assertNull(reminderAlarm(host));
        // The dashboard's reminder card follows (REMINDER_STATE_CHANGED;) and opens the reminder settings.
        assertEquals(main.getString(R.string.reminder_disabled),
                ((DashboardFragment) StartTest.shownFragment(main)).reminderStatus.getText().toString());
        main.findViewById(R.id.reminder_layout).performClick();
        host.idle(0);
        assertTrue(StartTest.shownFragment(main) instanceof ReminderSettingsFragment);
    }

    @Test
    public void theIntervalAndTheStartTimeRescheduleTheReminder() {
        AppHost host = new AppHost();
        MainActivity main = launchPro(host, true);
        NavigationTest.pickInDrawer(host, main, R.id.drawer_reminders);
        main.findViewById(R.id.reminder_interval_value).performClick();
        host.idle(0);
        HelpDialog dialog = (HelpDialog) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HelpDialog).findFirst().get();
        IntroTest.stepDown(host, dialog.minutesPicker);
        // Taken before the confirm click, so the real scheduling moment lies between this and the
        // later currentTimeMillis read in assertScheduledIn.
        long before = System.currentTimeMillis();
        dialog.getDialog().findViewById(R.id.btyes).performClick();
        host.idle(0);
        int interval = host.prefs().getInt("reminder_interval", 0);
        // One step down on the minutes picker leaves 1 h 40 min, that is 100 minutes.
        assertEquals(60 + 40, interval);
        assertScheduledIn(host, before, interval);
        // A new start time with hour 5 reschedules with the same 100-minute interval, so the same
        // bounds must hold.
        IntroTest.pickTime(host, main, R.id.units_value, "TimePickerDialogStartTime", 5, 15);
        assertEquals(5, AppSettings.getInstance(main).getStartTime().get(Calendar.HOUR_OF_DAY));
        assertScheduledIn(host, before, interval);
    }

    /** The alarm is the next reminder after {@code minutes}, counted from a moment between {@code since} and now. */
    private static void assertScheduledIn(AppHost host, long since, int minutes) {
        long at = reminderAlarm(host).triggerAtTime;
        // Lower bound from the time before the click, upper bound from now; an alarm computed at
        // any moment in between fits if a later starting moment never gives an earlier reminder.
        assertTrue(at >= ReminderUtils.computeNextReminderTime(host.app, since, minutes));
        assertTrue(at <= ReminderUtils.computeNextReminderTime(host.app, System.currentTimeMillis(), minutes));
    }

    @Test
    public void anOvernightWindowGoesOnPastMidnight() {
        AppHost host = new AppHost();
        AppSettings settings = AppSettings.getInstance(host.app);
        // An end hour before the start hour makes the window run across midnight.
        settings.setStartTime(9, 0);
        settings.setEndTime(5, 0);
        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, 1);
        now.set(Calendar.MINUTE, 50);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        // In the second case the reminder lands on the window's start itself: 430 minutes after
        // 01:50 is exactly 09:00, with no interval added after 9:00.
        long today = now.getTimeInMillis();
        // 01:50 + 160 min is 04:30, inside the window of yesterday 9:00 to today 5:00.
        assertEquals(today + 160 * 60_000L, ReminderUtils.computeNextReminderTime(host.app, today, 160));
        // 01:50 + 250 min is 06:00, past its end: the next window starts today at 9:00.
        assertEquals(today + 430 * 60_000L, ReminderUtils.computeNextReminderTime(host.app, today, 250));
    }

    @Test
    public void theBackupJobSetsALostReminderAgain() {
        AppHost host = new AppHost();
        launchPro(host, true);
        // The backup job must already be pending after launch, periodic and persisted, so it
        // outlives a reboot.
        JobInfo job = shadowOf((JobScheduler) host.app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(1604);
        assertEquals(ReminderBackupJobService.class.getName(), job.getService().getClassName());
        assertTrue(job.isPeriodic() && job.isPersisted());
        // With the alarm gone and next_reminder_time a minute in the past, the job sees a reminder
        // time that passed with nothing set.
        ReminderUtils.cancelReminderAlarms(host.app);
        host.prefs().edit().putLong("next_reminder_time", System.currentTimeMillis() - 60_000L).commit();
        // onStartJob is called directly with null parameters, so this path must not need them.
        Robolectric.setupService(ReminderBackupJobService.class).onStartJob(null);
        assertNotNull(reminderAlarm(host));
    }

    @Test
    public void afterBootTheReminderIsSetAgain() {
        AppHost host = new AppHost();
        shadowOf(host.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        StartTest.setupDone(host);
        // Nothing is launched here, so an alarm after the broadcast can only come from the boot
        // handling.
        assertNull(reminderAlarm(host));
        host.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        host.idle(0);
        assertNotNull(reminderAlarm(host));
    }

    @Test
    public void aNewDayStartsAtZeroAndAnUnlockedPhoneRemindsOnceTheReengagementTimeHasPassed() {
        AppHost host = new AppHost();
        shadowOf(host.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        StartTest.setupDone(host);
        AppSettings settings = AppSettings.getInstance(host.app);
        settings.setDrankAmount(500);
        // A last day stamp one below today's makes the date-change broadcast treat this as a new
        // day.
        settings.setLastDayStamp(settings.getDayStamp() - 1);
        host.app.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        host.idle(0);
        assertEquals(0, settings.getDrankAmount());
        assertNotNull(reminderAlarm(host));
        // A window from 00:00 to 23:59 keeps the current time inside it, so the unlock is allowed
        // to post.
        settings.setStartTime(0, 0);
        settings.setEndTime(23, 59);
        // The reengagement moment is one second past, so it is already due when the phone is
        // unlocked.
        host.prefs().edit().putLong("reengagementTime", System.currentTimeMillis() - 1000).commit();
        host.app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        host.idle(0);
        NotificationManager notifications = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());
        // The default of -1 shows the key was written back as 0 after the reminder, not removed.
        assertEquals(0L, host.prefs().getLong("reengagementTime", -1));
    }
}
