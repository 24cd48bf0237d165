package com.lannero.drinkwaterreminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;

import com.lannero.drinkwaterreminder.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** Reminders: on and off, the alarm and its notification, the settings rows, restart after boot. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    private static ShadowAlarmManager alarms(AppHost host) {
        return shadowOf((AlarmManager) host.app.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void explore() throws Exception {
        AppHost host = new AppHost();
        shadowOf(host.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        StartTest.setupDone(host);
        host.prefs().edit().putBoolean("proUnlockPurchased", true).commit();
        MainActivity main = (MainActivity) host.launch(3);
        System.out.println("T3 now=" + new java.util.Date() + " alarms=" + alarms(host).getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm a = alarms(host).peekNextScheduledAlarm();
        System.out.println("T3 next=" + (a == null ? null : new java.util.Date(a.getTriggerAtMs()) + " " + shadowOf(a.getOperation()).getSavedIntent()));
        shadowOf(main).clickMenuItem(R.id.action_enabled_reminder);
        host.idle(0);
        System.out.println("T3 after bell alarms=" + alarms(host).getScheduledAlarms().size() + " enabled=" + host.prefs().getBoolean("reminders_enabled", true));
        host.screenshot(main, "t3-bell-off");
        shadowOf(main).clickMenuItem(R.id.action_enabled_reminder);
        host.idle(0);
        a = alarms(host).peekNextScheduledAlarm();
        System.out.println("T3 after bell2 alarms=" + alarms(host).getScheduledAlarms().size());
        a.getOperation().send();
        host.idle(0);
        NotificationManager nm = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        System.out.println("T3 notes=" + shadowOf(nm).getAllNotifications().size() + " alarms=" + alarms(host).getScheduledAlarms().size());
    }
}
