package com.lannero.drinkwaterreminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;



import com.lannero.drinkwaterreminder.activity.MainActivity;
import com.lannero.drinkwaterreminder.receiver.ReminderReceiver;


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

    /** The reminder alarm that is set, or null. */
    private static ShadowAlarmManager.ScheduledAlarm reminderAlarm(AppHost host) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms(host).getScheduledAlarms()) {
            Intent intent = alarm.operation == null ? null : shadowOf(alarm.operation).getSavedIntent();
            if (intent != null && intent.getComponent() != null
                    && ReminderReceiver.class.getName().equals(intent.getComponent().getClassName())) {
                return alarm;
            }
        }
        return null;
    }

    private static MainActivity launchPro(AppHost host, boolean notificationsAllowed) {
        if (notificationsAllowed) {
            shadowOf(host.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        } else {
            shadowOf(host.app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        }
        StartTest.setupDone(host);
        host.prefs().edit().putBoolean("proUnlockPurchased", true).commit();
        return (MainActivity) host.launch(3);
    }

    @Test
    public void turningRemindersOnWithoutThePermissionAsksForIt() {
        AppHost host = new AppHost();
        host.prefs().edit().putBoolean("reminders_enabled", false).commit();
        MainActivity main = launchPro(host, false);
        shadowOf(main).clickMenuItem(R.id.action_enabled_reminder);
        host.idle(0);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(host.prefs().getBoolean("reminders_enabled", true));
        assertNull(reminderAlarm(host));
    }

    @Test
    public void afterBootTheReminderIsSetAgain() {
        AppHost host = new AppHost();
        shadowOf(host.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        StartTest.setupDone(host);
        assertNull(reminderAlarm(host));
        host.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        host.idle(0);
        assertNotNull(reminderAlarm(host));
    }
}
