/*
 * Drives the first-run flow under Robolectric through real clicks and key events: the intro's
 * gender, unit and time choices, its finish button, then the permission steps that lead to
 * MainActivity. The helpers stepDown, pickTime and finishedIntro perform the intro input, so both
 * tests reach the same finished state. Each test builds its own AppHost. State is read back from
 * that host's preferences, from the intents the shadows record and from the stored user row.
 */
package com.lannero.drinkwaterreminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.model.UserStats;

import com.lannero.drinkwaterreminder.activity.IntroActivity;
import com.lannero.drinkwaterreminder.activity.MainActivity;
import com.lannero.drinkwaterreminder.activity.PermissionsActivity;
import com.lannero.drinkwaterreminder.activity.SplashActivity;
import com.shawnlin.numberpicker.NumberPicker;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The first run: the intro's choices, its finish, and the permission step to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    /** Moves a picker one step down with the keypad, as the picker itself handles it. */
    static void stepDown(AppHost host, NumberPicker picker) {
        // The one-second idle after the key-down gives the picker's scroll time to run, and
        // computeScroll applies the position reached, before the matching key-up closes the press;
        // callers read the new value right after this returns.
        picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        host.idle(1000);
        picker.computeScroll();
        picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN));
        host.idle(0);
    }

    /**
     * Looks up a view id by its resource name in the app package, for ids the test does not reach
     * through R; getIdentifier returns 0 when no such name exists, and findViewById then gives
     * null.
     */
    private static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    /**
     * Clicks the intro row that opens a time dialog, idles so the dialog is shown, then sets and
     * confirms it through the tag-based overload.
     */
    static void pickTime(AppHost host, FragmentActivity intro, int row, String tag, int hour, int minute) {
        intro.findViewById(row).performClick();
        host.idle(0);
        pickTime(host, intro, tag, hour, minute);
    }

    /** Sets the shown time picker tagged {@code tag} and confirms it. */
    static void pickTime(AppHost host, FragmentActivity intro, String tag, int hour, int minute) {
        // The tag must match the one the dialog was shown under, or the lookup returns null and
        // the next line fails; requireView throws if the dialog has no view yet.
        TimePickerDialog picker = (TimePickerDialog) intro.getSupportFragmentManager().findFragmentByTag(tag);
        View dial = picker.requireView();
        ((RadialPickerLayout) dial.findViewById(id(intro, "mdtp_time_picker"))).setTime(new Timepoint(hour, minute));
        // OK hands the dialed time back from the dialog, and the idle after it lets the result
        // reach the intro before the caller reads the row or the stored data.
        dial.findViewById(id(intro, "mdtp_ok")).performClick();
        host.idle(0);
    }

    /**
     * Builds the same finished intro as the first test (female, imperial units, 06:30 to 23:05)
     * without its assertions, so the permission test starts right after the finish click.
     */
    private static IntroActivity finishedIntro(AppHost host) {
        IntroActivity intro = (IntroActivity) host.launch(5);
        intro.findViewById(R.id.femaleButton).performClick();
        stepDown(host, intro.unitPicker);
        pickTime(host, intro, R.id.wake_up_time, "TimePickerDialogStartTime", 6, 30);
        pickTime(host, intro, R.id.sleep_time, "TimePickerDialogEndTime", 23, 5);
        intro.findViewById(R.id.intro_finish).performClick();
        host.idle(0);
        return intro;
    }

    @Test
    public void theIntroWritesTheFirstUserDataRowAndGoesOnToThePermissions() throws Exception {
        AppHost host = new AppHost();
        IntroActivity intro = (IntroActivity) host.launch(5);
        host.screenshot(intro, "intro");
        // Index 0 is selected before any click, so the female click must both select index 1 and
        // clear index 0; the stored gender is that index, 1.
        assertTrue(intro.genderButtons.get(0).isSelected());
        intro.findViewById(R.id.femaleButton).performClick();
        assertTrue(intro.genderButtons.get(1).isSelected());
        assertFalse(intro.genderButtons.get(0).isSelected());
        assertEquals(1, host.prefs().getInt("gender", 0));

        // One step down on the unit picker switches to imperial; the units preference changes and
        // the weight picker now reads 154.
        stepDown(host, intro.unitPicker);
        assertEquals("lbs, fl oz", host.prefs().getString("measure_units", null));
        assertEquals(154, intro.weightPicker.getValue());

        pickTime(host, intro, R.id.wake_up_time, "TimePickerDialogStartTime", 6, 30);
        pickTime(host, intro, R.id.sleep_time, "TimePickerDialogEndTime", 23, 5);
        // The row text is checked with contains because its exact format is not asserted, while
        // the stored row below must hold the zero-padded form 06:30.
        String wake = ((TextView) intro.findViewById(R.id.wake_up_time)).getText().toString();
        assertTrue(wake, wake.contains("6:30"));

        intro.findViewById(R.id.intro_finish).performClick();
        host.idle(0);
        // Reading with a default of true means a missing key also fails, so the finish must write
        // false explicitly.
        assertFalse(host.prefs().getBoolean("introShown", true));
        assertTrue(intro.isFinishing());
        // The intro finishes itself, and the intent it started is launched by hand, since
        // Robolectric records started activities without running them.
        Activity next = host.start(shadowOf(intro).getNextStartedActivity());
        assertTrue(next instanceof PermissionsActivity);
        // The row comes straight from the repository, so these are the values the finish click
        // persisted, not what the screen shows.
        UserStats row = intro.statsManager.repository.loadUserData();
        assertEquals(154, row.weight);
        assertEquals(1, row.gender);
        assertEquals("lbs, fl oz", row.measureUnit);
        assertEquals("06:30", row.wakeUpTime);
        assertEquals("23:05", row.sleepTime);
        assertEquals("118,237,355,473,591", row.quantities);
        assertEquals(0, row.bestLongestChain);
    }

    @Test
    public void thePermissionStepsFinishToTheMainScreenAndTheNextStartSkipsTheSetup() throws Exception {
        AppHost host = new AppHost();
        IntroActivity intro = finishedIntro(host);
        PermissionsActivity permissions = (PermissionsActivity) host.start(shadowOf(intro).getNextStartedActivity());
        host.screenshot(permissions, "permissions");
        // The steps appear one at a time in the order consent, notifications, battery; each check
        // follows the previous step's button.
        assertEquals(View.VISIBLE, permissions.findViewById(R.id.step_consent).getVisibility());
        permissions.findViewById(R.id.consent_button).performClick();
        host.idle(0);
        assertEquals(View.VISIBLE, permissions.findViewById(R.id.step_notifications).getVisibility());

        // Allow asks the system, which answers "denied": the step counts as skipped.
        permissions.findViewById(R.id.notifications_allow).performClick();
        assertEquals("android.permission.POST_NOTIFICATIONS", shadowOf(permissions).getLastRequestedPermission().requestedPermissions[0]);
        // The test delivers the system's answer itself, with request code 1001 and a denied grant,
        // and the denial is then kept as a preference flag.
        permissions.onRequestPermissionsResult(1001, new String[]{"android.permission.POST_NOTIFICATIONS"},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(host.prefs().getBoolean("notificationsPermissionDenied", false));
        assertEquals(View.VISIBLE, permissions.findViewById(R.id.step_battery).getVisibility());
        // Skip on the battery step records a denial in its own flag, like the refused
        // notifications.
        permissions.findViewById(R.id.battery_skip).performClick();
        host.idle(0);
        assertTrue(host.prefs().getBoolean("batteryPermissionDenied", false));

        permissions.findViewById(R.id.permissions_finish).performClick();
        host.idle(0);
        Activity main = host.start(shadowOf(permissions).getNextStartedActivity());
        assertTrue(main instanceof MainActivity);

        // A fresh AppHost in the same test stands for a later app start; it opens SplashActivity
        // with its progress indicator shown, which the test reads as the setup being skipped.
        AppHost nextStart = new AppHost();
        Activity first = nextStart.launch(1);
        assertTrue(first instanceof SplashActivity);
        assertEquals(View.VISIBLE, first.findViewById(R.id.progressIndicator).getVisibility());
    }
}
