/*
 * Answers whether reminders can reach the user, and opens the system or vendor screens that change
 * that. The checks read runtime permissions, AlarmManager, PowerManager and NotificationManager,
 * while dialog counters and "denied" flags come from the preferences of AppSettings;
 * hasPermissions combines both. Every opener except openAppSettings goes through startSafely, so a
 * missing settings screen is printed instead of thrown.
 */
package app.billing;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/**
 * Permission and system-setting checks of the reminders: notifications, exact alarms, battery
 * optimisation, vendor "protected apps" screens, do-not-disturb and activity recognition.
 */
public final class PermissionChecker {
    /** Vendor autostart / protected-apps screens, tried in order. */
    public static final Intent[] intents = {
            new Intent().setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity")),
            new Intent().setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity")),
            new Intent().setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity")),
            new Intent().setComponent(new ComponentName("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity")),
    };

    private PermissionChecker() {}

    /**
     * The same default SharedPreferences that AppSettings exposes, so flags written through
     * AppSettings are read here.
     */
    private static SharedPreferences prefs(Context context) {
        return AppSettings.getInstance(context).prefs;
    }

    public static boolean isNotificationAllowed(Context context) {
        // Before Android 13 (TIRAMISU) there is no POST_NOTIFICATIONS runtime permission, so it
        // counts as granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                || ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasNotificationPermission(Context context) { return isNotificationAllowed(context); }

    public static boolean isExactAlarmAllowed(Context context) {
        // Below Android 12 (S) exact alarms need no special access.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return true;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // A missing AlarmManager counts as allowed, so this only returns false when the system
        // reports the access as denied.
        return alarmManager == null || alarmManager.canScheduleExactAlarms();
    }

    public static boolean hasAlarmPermission(Context context) { return isExactAlarmAllowed(context); }

    public static boolean canScheduleReminders(Context context) {
        // True only when both checks pass; for example, Android 13 with notifications denied gives
        // false even if exact alarms are allowed.
        return isNotificationAllowed(context) && isExactAlarmAllowed(context);
    }

    /** The setup's permission step is done: each permission was granted or explicitly skipped. */
    public static boolean hasPermissions(Context context) {
        SharedPreferences p = prefs(context);
        // Each step passes when it is satisfied now or when its denied flag was stored. For
        // example, notifications denied with notificationsPermissionDenied true, and the app
        // already exempt from battery optimisation, gives true. Exact alarms take no part in this
        // check.
        return (isNotificationAllowed(context) || p.getBoolean("notificationsPermissionDenied", false))
                && (!needsBatterySetup(context) || p.getBoolean("batteryPermissionDenied", false));
    }

    public static boolean needsExactAlarmPermission(Context context) { return !isExactAlarmAllowed(context); }

    public static void requestExactAlarm(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The package URI points the exact-alarm screen at this app's own entry; below S
            // nothing is opened.
            startSafely(activity, new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                    Uri.parse("package:" + activity.getPackageName())));
        }
    }

    public static void requestAlarmPermission(Activity activity) { requestExactAlarm(activity); }

    public static void openNotificationSettings(Activity activity) {
        startSafely(activity, new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName()));
    }

    public static void openAppSettings(Activity activity) {
        // Not wrapped in startSafely, so an exception from startActivity reaches the caller.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName())));
    }

    /** Huawei devices need the app in "protected apps" until the user opened that screen (counter +3). */
    public static boolean needsProtectedAppsSetup(Context context) {
        // Case-insensitive maker match. With the default count of 0, the setup is offered until
        // the stored counter reaches 3.
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER)
                && prefs(context).getInt("huawei_protected_apps_dialog_counter", 0) < 3;
    }

    public static void openProtectedAppsSettings(Context context) {
        // intents are tried in array order, and only the first that resolves is started; if none
        // resolves, nothing happens.
        for (Intent intent : intents) {
            if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                // A copy gets NEW_TASK, so the shared static intent stays unchanged and a
                // non-activity context can start it.
                startSafely(context, new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
        }
    }

    /** OPPO/ColorOS hide notifications until they are allowed in the vendor settings (counter +3). */
    public static boolean needsNotificationPermission(Context context) {
        String maker = Build.MANUFACTURER;
        // Matches OPPO and realme, case-insensitively; needsPermission is the same check under
        // another name.
        return ("oppo".equalsIgnoreCase(maker) || "realme".equalsIgnoreCase(maker))
                && prefs(context).getInt("oppo_notification_settings_dialog_counter", 0) < 3;
    }

    public static boolean needsPermission(Context context) { return needsNotificationPermission(context); }

    public static boolean needsBatterySetup(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager means no setup is needed; otherwise setup is needed while the
        // system still applies battery optimisation to this package.
        return pm != null && !pm.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    public static boolean needsBatteryExemption(Context context) { return needsBatterySetup(context); }

    public static boolean shouldRequestExemption(Context context) { return needsBatterySetup(context); }

    public static boolean shouldShowBatteryOption(Context context) { return needsBatterySetup(context); }

    public static void openBatterySettings(Context context) {
        // Opens the system's direct exemption request for this package, with NEW_TASK so
        // non-activity contexts can call it.
        startSafely(context, new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                Uri.parse("package:" + context.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void openBatteryExemption(Context context) { openBatterySettings(context); }

    public static void requestExemption(Context context) { openBatterySettings(context); }

    public static boolean needsNotificationPolicy(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // True while do-not-disturb policy access is not granted; a missing NotificationManager
        // yields false.
        return nm != null && !nm.isNotificationPolicyAccessGranted();
    }

    public static void openNotificationPolicy(Context context) {
        startSafely(context, new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static boolean isDoNotDisturbActive(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Any filter other than ALL, such as priority-only or alarms-only, counts as active.
        return nm != null && nm.getCurrentInterruptionFilter() != NotificationManager.INTERRUPTION_FILTER_ALL;
    }

    /** The reminder channel is blocked (importance NONE) or notifications are off for the app. */
    public static boolean isChannelSilenced(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) return false;
        // With notifications off for the whole app, the result is true without looking at the
        // channel.
        if (!nm.areNotificationsEnabled()) return true;
        // The id returned by ensureReminderChannel selects the channel; a null channel counts as
        // not silenced.
        NotificationChannel channel = nm.getNotificationChannel(ReminderUtils.ensureReminderChannel(context));
        return channel != null && channel.getImportance() == NotificationManager.IMPORTANCE_NONE;
    }

    public static boolean isActivityRecognitionGranted(Context context) {
        // ACTIVITY_RECOGNITION became a runtime permission in Android 10 (Q); older versions count
        // it as granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED;
    }

    private static void startSafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
