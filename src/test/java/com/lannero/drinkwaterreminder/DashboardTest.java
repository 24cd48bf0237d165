/*
 * Drives MainActivity's dashboard through its real views under Robolectric and checks the results
 * in the Room tables drinkLogs and dailyLogs, in the shared preferences and in the fragments
 * shown. Each test builds a fresh AppHost and opens the screen with openMain. openMain marks setup
 * done, sets the pro flag and an install time two days back, writes a profile row, then either
 * follows the launch chain or starts MainActivity directly. After clicks the tests call settle so
 * that background writes and query results reach the views before they are read. Helpers read one
 * database column, find a shown dialog by type, count tap-target prompts and tap the picker arrows
 * frame by frame.
 */
package com.lannero.drinkwaterreminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.dialogs.ActivityDialog;
import app.dialogs.CustomGlassDialog;
import app.dialogs.GlassPickerDialog;
import app.dialogs.QuantityEditDialog;
import app.dialogs.WellDoneDialog;

import com.android.billingclient.api.BillingClient;
import com.lannero.drinkwaterreminder.activity.MainActivity;
import com.lannero.drinkwaterreminder.activity.ProUpgradeActivity;
import com.lannero.drinkwaterreminder.database.AppDatabase;
import com.shawnlin.numberpicker.NumberPicker;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The dashboard: adding water, the quick amounts, the beverage and the goal. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * One day in milliseconds, 86,400,000. The 24L makes the product long from the start.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * The preferences are committed and the profile row is written before any activity starts, so
     * the dashboard reads them on creation. With pro, launch(3) follows the launcher through at
     * most three activities, and the cast expects the last one reached to be MainActivity. Without
     * pro, MainActivity is started directly from an explicit intent.
     */
    private static MainActivity openMain(AppHost host, boolean pro) {
        StartTest.setupDone(host);
        // commit writes synchronously, so the values are in place before the next line runs.
        // firstEnterTime is set to two days before now.
        host.prefs().edit().putBoolean("proUnlockPurchased", pro)
                .putLong("firstEnterTime", System.currentTimeMillis() - 2 * DAY).commit();
        writeProfile(host);
        MainActivity main = (MainActivity) (pro ? host.launch(3)
                : host.start(new Intent(host.app, MainActivity.class)));
        settle(host);
        return main;
    }

    /** The profile row that the intro's finish button writes (IntroClickListener case 1). */
    static void writeProfile(AppHost host) {
        // Inserted with raw SQL through Room's open helper, outside the app's DAO. The row gives
        // weight 70, the units string 'kg, ml', wake and sleep times of 08:00 and 22:00, nine '0'
        // achievement flags, and the five glass sizes 100 to 500 that later tests rely on, such as
        // the quantities string checked after glasses are added.
        AppDatabase.getInstance(host.app).getOpenHelper().getWritableDatabase().execSQL("INSERT INTO userData"
                + " (gender, weight, measureUnit, wakeUpTime, sleepTime, achievements, currentLongestChain,"
                + " bestLongestChain, quantities) VALUES (0, 70, 'kg, ml', '08:00', '22:00', '000000000', 0, 0,"
                + " '100,200,300,400,500')");
    }

    /** Lets the app's background work (Room, AsyncTask) finish and its results reach the main thread. */
    static void settle(AppHost host) {
        // Ten rounds, each moving the looper clock 100 ms and sleeping 50 ms of real time: about
        // one second of clock and half a second of wall time. The sleep lets worker threads
        // finish, and the idle delivers what they posted to the main thread.
        for (int i = 0; i < 10; i++) {
            host.idle(100);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Runs whatever was posted during the last sleep.
        host.idle(0);
    }

    /**
     * Reads the first column of every row as a long, in cursor order. It gives an empty list when
     * there are no rows, and try-with-resources closes the cursor.
     */
    private static List<Long> column(AppHost host, String sql) {
        List<Long> values = new ArrayList<>();
        try (Cursor cursor = AppDatabase.getInstance(host.app).getOpenHelper().getReadableDatabase().query(sql)) {
            while (cursor.moveToNext()) {
                values.add(cursor.getLong(0));
            }
        }
        return values;
    }

    /**
     * Gives the first fragment in the activity's fragment manager that is an instance of type, or
     * null when none is shown. Dialog fragments are fragments, so they are found too.
     */
    private static Fragment shownDialog(MainActivity main, Class<?> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Keeps only the digits of a label, so "250ml" gives 250. A label with no digits throws
     * NumberFormatException.
     */
    private static int amountOf(String label) {
        return Integer.parseInt(label.replaceAll("[^0-9]", ""));
    }

    @Test
    public void theDrinkButtonAddsTheSelectedAmountAndTheDayFollows() throws Exception {
        AppHost host = new AppHost();
        MainActivity main = openMain(host, true);
        host.screenshot(main, "t1-dashboard-before");
        NumberPicker picker = main.findViewById(R.id.numberPickerQuickControls);
        // Picker values start at 1, so value v shows displayed value v - 1.
        int amount = amountOf(picker.getDisplayedValues()[picker.getValue() - 1]);
        main.findViewById(R.id.btn_tipbautura).performClick();
        settle(host);
        host.screenshot(main, "t1-dashboard-after-drink");
        // Exactly one drink row, holding the selected amount.
        assertEquals(List.of((long) amount), column(host, "SELECT quantity FROM drinkLogs"));
        long goal = column(host, "SELECT drinkTarget FROM dailyLogs").get(0);
        assertEquals(List.of((long) amount), column(host, "SELECT value FROM dailyLogs"));
        assertEquals("+" + amount + "ml", ((TextView) main.findViewById(R.id.txt_adaugat)).getText().toString());
        assertEquals(amount + "/" + goal + "ml", ((TextView) main.findViewById(R.id.txt_progress)).getText().toString());
        // The test expects progress in thousandths of the goal: for example, 200 ml of a 2000 ml
        // goal gives 200 * 1000 / 2000 = 100.
        assertEquals(Math.round(amount * 1000.0 / goal), ((ProgressBar) main.findViewById(R.id.progressBar)).getProgress());
    }

    @Test
    public void inFluidOuncesTheBarStillShowsTheShareOfTheGoal() {
        AppHost host = new AppHost();
        MainActivity main = openMain(host, true);
        // The unit is changed after the activity has started. The goal-changed event posted below
        // makes the dashboard redraw, and the bar must still show drunk over goal in thousandths.
        host.prefs().edit().putString("measure_units", "lbs, fl oz").commit();
        main.findViewById(R.id.btn_tipbautura).performClick();
        settle(host);
        long drunk = column(host, "SELECT value FROM dailyLogs").get(0);
        long goal = column(host, "SELECT drinkTarget FROM dailyLogs").get(0);
        main.eventBus.postEvent("com.lannero.drinkwaterreminder.util.DAILY_GOAL_CHANGED");
        assertEquals(Math.round(drunk * 1000.0 / goal), ((ProgressBar) main.findViewById(R.id.progressBar)).getProgress());
    }

    @Test
    public void pastTwiceTheGoalTheDrinkIsRefused() {
        AppHost host = new AppHost();
        MainActivity main = openMain(host, true);
        // The day's value is set straight in SQL to twice the goal. Room does not see that write,
        // so refreshVersionsAsync makes its invalidation tracker recheck the tables, and settle
        // lets the dashboard observe the new value before the click.
        long goal = column(host, "SELECT drinkTarget FROM dailyLogs").get(0);
        AppDatabase.getInstance(host.app).getOpenHelper().getWritableDatabase()
                .execSQL("UPDATE dailyLogs SET value = " + 2 * goal);
        AppDatabase.getInstance(host.app).getInvalidationTracker().refreshVersionsAsync();
        settle(host);
        main.findViewById(R.id.btn_tipbautura).performClick();
        settle(host);
        // A refused drink writes no row and shows the too_many_water text somewhere in the window.
        assertTrue(column(host, "SELECT quantity FROM drinkLogs").isEmpty());
        assertTrue(NavigationTest.showsText(main.getWindow().getDecorView(), main.getString(R.string.too_many_water)));
    }

    /** An arrow beside the picker (the right one, imgBtnAnimAdugaApaHome, unless told), as a user taps it: the picker scrolls one row over a few drawn frames. */
    private static void tapArrow(AppHost host, MainActivity main) throws Exception {
        tapArrow(host, main, R.id.imgBtnAnimAdugaApaHome);
    }

    /**
     * Clicks the arrow, then advances the clock 300 ms four times (1.2 s in all) so the picker's
     * scroll runs. A screenshot is taken each frame under the same name, so the file keeps only
     * the last frame.
     */
    private static void tapArrow(AppHost host, MainActivity main, int arrow) throws Exception {
        main.findViewById(arrow).performClick();
        for (int frame = 0; frame < 4; frame++) {
            host.idle(300);
            host.screenshot(main, "t1-quick-amounts");
        }
        settle(host);
    }

    @Test
    public void eachArrowStepsTheWayItsDescriptionSays() throws Exception {
        AppHost host = new AppHost();
        // Index 2 is set before the activity opens, so the picker starts on value 3, the third
        // size, 300 ml. The right arrow, described as smaller, moves it to 200 ml. Two taps of the
        // left arrow, described as larger, then reach 400 ml.
        host.prefs().edit().putInt("quick_amount_index", 2).commit();
        MainActivity main = openMain(host, true);
        TextView drinkButton = main.findViewById(R.id.btn_tipbautura);
        assertEquals(main.getString(R.string.picker_smaller), main.findViewById(R.id.imgBtnAnimAdugaApaHome).getContentDescription());
        tapArrow(host, main);
        assertEquals("200ml", drinkButton.getText().toString());
        assertEquals(main.getString(R.string.picker_larger), main.findViewById(R.id.imgBtnScadeTureHome).getContentDescription());
        tapArrow(host, main, R.id.imgBtnScadeTureHome);
        tapArrow(host, main, R.id.imgBtnScadeTureHome);
        assertEquals("400ml", drinkButton.getText().toString());
    }

    @Test
    public void theQuickAmountsListTheGlassesThenTheOtherDrinkRowWhichOpensTheCustomGlassDialog() throws Exception {
        AppHost host = new AppHost();
        MainActivity main = openMain(host, true);
        NumberPicker picker = main.findViewById(R.id.numberPickerQuickControls);
        String[] rows = picker.getDisplayedValues();
        // The picker's last row is the choose-other-drink entry, after the glass sizes.
        assertEquals(main.getString(R.string.choose_other_drink), rows[picker.getMaxValue() - 1]);
        TextView drinkButton = main.findViewById(R.id.btn_tipbautura);
        assertEquals(rows[picker.getValue() - 1], drinkButton.getText().toString());
        int before = picker.getValue();
        tapArrow(host, main);
        int now = picker.getValue();
        assertTrue(now != before);
        assertEquals(rows[now - 1], drinkButton.getText().toString());
        // The preference stores the zero-based row, one less than the picker value.
        assertEquals(now - 1, host.prefs().getInt("quick_amount_index", -1));
        // Keeps tapping until the picker sits on its last row. From there the drink button opens
        // the custom glass dialog instead of adding water.
        while (picker.getValue() < picker.getMaxValue()) {
            tapArrow(host, main);
        }
        drinkButton.performClick();
        settle(host);
        assertTrue(shownDialog(main, CustomGlassDialog.class) != null);
    }

    @Test
    public void threeGlassesOfOwnSizesUnlockTheGlassCollectorAndOneCanBeDeleted() throws Exception {
        AppHost host = new AppHost();
        MainActivity main = openMain(host, true);
        // The dialog is shown directly, not through the dashboard's buttons, and its fields are
        // filled and clicked as a user would.
        CustomGlassDialog dialog = new CustomGlassDialog();
        dialog.show(main.getSupportFragmentManager(), null);
        settle(host);
        for (String size : new String[] {"250", "330", "750"}) {
            dialog.customEditText.setText(size);
            dialog.addButton.performClick();
            settle(host);
        }
        // Added sizes are appended after the profile's five, in the order they were added.
        assertEquals("100,200,300,400,500,250,330,750", host.prefs().getString("quantities", ""));
        // After the third added size, the second achievement flag (index 1) turns to '1'.
        assertEquals('1', main.achievementStore.holder.current().achievements.charAt(1));
        assertTrue(NavigationTest.showsText(main.getWindow().getDecorView(), main.getString(R.string.achievement_glass_collector_unlock)));
        // Rows 0 to 4 are the profile's sizes, so row 5 is the first added size, 250. The next
        // assertion shows it removed.
        DayLogTest.rowHolder(dialog.recyclerView, 5).itemView.findViewById(R.id.custom_glass_delete).performClick();
        settle(host);
        assertEquals("100,200,300,400,500,330,750", main.achievementStore.holder.current().quantities);
    }

    @Test
    public void theBeverageChosenInTheGlassPickerIsKept() {
        AppHost host = new AppHost();
        // No billing service, so the stand-in does not clear the pro flag the test sets.
        BillingClient.connectionResponseCode = BillingClient.BillingResponseCode.BILLING_UNAVAILABLE;
        MainActivity main = openMain(host, true);
        pickBeverage(host, main, 3);
        GlassPickerDialog picker = (GlassPickerDialog) shownDialog(main, GlassPickerDialog.class);
        picker.getDialog().findViewById(R.id.positiveButton).performClick();
        settle(host);
        // Row 3 of the picker is stored as beverage 4: ids run one above the rows, as DatabaseTest
        // also finds for id 3 and array index 2.
        assertEquals(4L, host.prefs().getLong("last_used_beverage", 0));
    }

    @Test
    public void aNonProUsersLockedBeverageOpensTheUpgradeScreen() {
        AppHost host = new AppHost();
        // Without pro, the same row stores nothing and instead starts ProUpgradeActivity. The host
        // does not start it, so the intent is read from the activity's record of started
        // activities, with pagePosition 0.
        MainActivity main = openMain(host, false);
        pickBeverage(host, main, 3);
        Intent upgrade = shadowOf(main).getNextStartedActivity();
        assertEquals(ProUpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
        assertEquals(0, upgrade.getIntExtra("pagePosition", -1));
    }

    /** Opens the glass picker from the beverage button and taps its row {@code position}. */
    private static void pickBeverage(AppHost host, MainActivity main, int position) {
        main.findViewById(R.id.btn_amount_not_water).performClick();
        settle(host);
        DayLogTest.rowHolder(((GlassPickerDialog) shownDialog(main, GlassPickerDialog.class)).recyclerView, position)
                .itemView.performClick();
        settle(host);
    }

    @Test
    public void theGoalAndTheWeatherAndActivityButtonsOpenTheirDialogs() {
        AppHost host = new AppHost();
        MainActivity main = openMain(host, true);
        // The goal button must show the profile_goal text before it is clicked. The three clicks
        // then share one settle, and the two ActivityDialogs are told apart by their tags.
        assertTrue(NavigationTest.showsText(main.findViewById(R.id.linear_layout_former_update_button), main.getString(R.string.profile_goal)));
        main.findViewById(R.id.linear_layout_former_update_button).performClick();
        main.findViewById(R.id.imgBtnWeather).performClick();
        main.findViewById(R.id.imgBtnActivitateSetari).performClick();
        settle(host);
        assertTrue(shownDialog(main, QuantityEditDialog.class) != null);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("weather") instanceof ActivityDialog);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("physical_activity") instanceof ActivityDialog);
    }

    @Test
    public void reachingTheGoalShowsTheWellDonePromptOnce() {
        AppHost host = new AppHost();
        // Index 4 selects the fifth size, 500 ml. Four drinks make 2000 ml with no dialog and the
        // fifth makes 2500 ml with one, so the test expects the goal computed from the profile to
        // lie above 2000 and at most 2500 ml.
        host.prefs().edit().putInt("quick_amount_index", 4).putBoolean("firstTimeAddedGarneLor", false).commit();
        MainActivity main = openMain(host, true);
        TextView drinkButton = main.findViewById(R.id.btn_tipbautura);
        for (int i = 0; i < 4; i++) {
            drinkButton.performClick();
            settle(host);
        }
        assertNull(shownDialog(main, WellDoneDialog.class));
        drinkButton.performClick();
        settle(host);
        WellDoneDialog dialog = (WellDoneDialog) shownDialog(main, WellDoneDialog.class);
        // The well_done_dialog flag records that the prompt was shown, and after dismissal a sixth
        // drink past the goal shows no new dialog.
        assertTrue(host.prefs().getBoolean("well_done_dialog", false));
        dialog.dismiss();
        settle(host);
        drinkButton.performClick();
        settle(host);
        assertNull(shownDialog(main, WellDoneDialog.class));
    }

    /**
     * Counts PromptView instances in the view tree by recursion. The loop condition tests for
     * ViewGroup at each step, so a leaf view counts only itself.
     */
    private static int prompts(View view) {
        int count = view instanceof MaterialTapTargetPrompt.PromptView ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += prompts(((ViewGroup) view).getChildAt(i));
        }
        return count;
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone whose screen holds the drink button
    public void theFirstDrinkTipPointsAtTheDrinkButtonOnce() {
        AppHost host = new AppHost();
        MainActivity main = openMain(host, true);
        // Window focus is given by calling the callback directly. The first call shows one prompt
        // and sets spotlightShown, and a second call adds none.
        main.onWindowFocusChanged(true);
        settle(host);
        assertTrue(host.prefs().getBoolean("spotlightShown", false));
        assertEquals(1, prompts(main.getWindow().getDecorView()));
        main.onWindowFocusChanged(true);
        settle(host);
        assertEquals(1, prompts(main.getWindow().getDecorView()));
    }
}
