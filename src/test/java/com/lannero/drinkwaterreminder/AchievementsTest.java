/*
 * Robolectric tests of achievements, which are kept as a nine-character string of 0 and 1 flags,
 * one per badge. seedUser writes the user row through the DAO write task on the test thread and
 * mirrors the string into preferences, launchPro starts MainActivity as a pro user, and settle
 * alternates looper runs with short real sleeps so writes made on other threads land. The tests
 * read the result from the in-memory holder, from the stored preference, from badge alpha values
 * and from the text shown in the toolbar.
 */
package com.lannero.drinkwaterreminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import app.garnelor.data.EntityWriteTask;
import app.model.UserStats;
import app.ui.AchievementsFragment;
import app.ui.DashboardFragment;

import com.google.android.material.navigation.NavigationView;
import com.lannero.drinkwaterreminder.activity.MainActivity;
import com.lannero.drinkwaterreminder.database.AppDatabase;

import app.dialogs.SupportDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Achievements: the screen, the unlocks from logged drinks, the level header in the toolbar. */
@RunWith(RobolectricTestRunner.class)
public class AchievementsTest {

    /** The userData row the intro writes on its last page. */
    private static void seedUser(AppHost host, String achievements) {
        // Weight 70 kg with an 08:00 to 22:00 day gives the 2450 ml goal the drinking test relies
        // on.
        UserStats stats = new UserStats();
        stats.weight = 70;
        stats.measureUnit = "kg, ml";
        stats.wakeUpTime = "08:00";
        stats.sleepTime = "22:00";
        stats.achievements = achievements;
        stats.quantities = "100,200,300,400,500";
        // Calling doInBackground directly runs the write synchronously, so the row exists before
        // the activity starts.
        new EntityWriteTask(AppDatabase.getInstance(host.app).userDataDao(), 0).doInBackground(stats);
        // The preference copy is kept equal to the row's string so both sources start in step.
        host.prefs().edit().putString("achievements", achievements).commit();
    }

    private static MainActivity launchPro(AppHost host) {
        StartTest.setupDone(host);
        host.prefs().edit().putBoolean("proUnlockPurchased", true).commit();
        return (MainActivity) host.launch(3);
    }

    /** Lets the app's background writes and the main looper run. */
    private static void settle(AppHost host) {
        // Twenty rounds of idle(50) and a 10 ms sleep give about one second of looper time and 200
        // ms of real time.
        for (int i = 0; i < 20; i++) {
            host.idle(50);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt is rethrown unchecked because settle declares no exception.
                throw new IllegalStateException(e);
            }
        }
    }

    @Test
    public void theScreenShowsTheUnlockedBadgesAndTheAllTimeLevel() throws Exception {
        AppHost host = new AppHost();
        seedUser(host, "100000001");
        host.prefs().edit().putInt("all_time_drunk_value", 20000).commit();
        MainActivity main = launchPro(host);
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.drawer_achievements, 0);
        host.idle(0);
        assertTrue(StartTest.shownFragment(main) instanceof AchievementsFragment);
        host.screenshot(main, "t3-achievements");
        GridLayout grid = main.findViewById(R.id.achievements_grid);
        // With "100000001", badges 0 and 8 are unlocked and drawn at full alpha 255; the locked
        // badge 1 is dimmed to 90.
        assertEquals(255, ((ImageView) grid.getChildAt(0).findViewById(R.id.badge_img)).getImageAlpha());
        assertEquals(90, ((ImageView) grid.getChildAt(1).findViewById(R.id.badge_img)).getImageAlpha());
        assertEquals(255, ((ImageView) grid.getChildAt(8).findViewById(R.id.badge_img)).getImageAlpha());
        // The all-time amount of 20000 is shown against the next threshold of 50000 ml.
        assertTrue(NavigationTest.showsText(main.getWindow().getDecorView(), "20000/50000ml"));
    }

    @Test
    public void drinkingToTheGoalUnlocksAchievements() throws Exception {
        AppHost host = new AppHost();
        seedUser(host, "000000000");
        // Index 4 of the quantities "100,200,300,400,500" makes each quick-drink tap add 500 ml.
        host.prefs().edit().putInt("quick_amount_index", 4).commit();
        MainActivity main = launchPro(host);
        settle(host);
        DashboardFragment dash = (DashboardFragment) StartTest.shownFragment(main);
        for (int i = 0; i < 4; i++) {
            dash.drinkTypeButton.performClick();
            settle(host);
        }
        // Four taps total 2000 ml, still under 2450, so nothing is unlocked yet.
        assertEquals("000000000", main.achievementStore.holder.current().achievements);
        dash.drinkTypeButton.performClick();
        settle(host);
        // the fifth 500 ml glass reaches the 2450 ml goal: FIRST_STRIKE, without a snackbar
        assertEquals("100000000", main.achievementStore.holder.current().achievements);
        assertEquals("100000000", host.prefs().getString("achievements", "?"));
        // Recreating starts the activity again, and that start is when the average-based unlocks
        // are checked.
        main.recreate();
        settle(host);
        host.screenshot(main, "t3-unlock-snackbar");
        // on the next start the 30- and 90-day averages reach the goal: MONTHLY_BOSS and WATER_LORD
        assertEquals("100010010", main.achievementStore.holder.current().achievements);
    }

    @Test
    public void anUnlockBeforeTheUserRowIsWrittenWaitsForALaterOne() throws Exception {
        AppHost host = new AppHost();
        host.prefs().edit().putString("achievements", "000000000").commit();
        MainActivity main = launchPro(host);
        main.eventBus.postEvent("com.lannero.drinkwaterreminder.util.FIRST_STRIKE_UNLOCKED");
        main.eventBus.postEvent("com.lannero.drinkwaterreminder.util.WATER_LORD_UNLOCKED");
        seedUser(host, "000000000");
        main.eventBus.postEvent("com.lannero.drinkwaterreminder.util.FIRST_STRIKE_UNLOCKED");
        settle(host);
        // Only the FIRST_STRIKE event posted after the row existed counts; the WATER_LORD event
        // posted earlier leaves no flag.
        assertEquals("100000000", main.achievementStore.holder.current().achievements);
    }

    @Test
    public void theLevelHeaderShowsTheTierAndOpensTheAchievements() throws Exception {
        AppHost host = new AppHost();
        seedUser(host, "000000000");
        host.prefs().edit().putInt("all_time_drunk_value", 20000).commit();
        MainActivity main = launchPro(host);
        host.screenshot(main, "t3-level-header");
        View header = main.getSupportActionBar().getCustomView();
        TextView number = header.findViewById(R.id.dieNumber);
        // With 20000 ml drunk in all, the level number ends in 3.
        assertTrue(number.getText().toString().endsWith("3"));
        header.performClick();
        host.idle(0);
        assertTrue(StartTest.shownFragment(main) instanceof AchievementsFragment);
    }

    @Test
    public void sharingTheAppUnlocksTheShareBadgeTenSecondsLater() throws Exception {
        AppHost host = new AppHost();
        seedUser(host, "100000000");
        MainActivity main = launchPro(host);
        NavigationTest.pickInDrawer(host, main, R.id.drawer_settings);
        StartTest.shownFragment(main).requireView().findViewById(R.id.settings_troubleshoot).performClick();
        // Nothing is unlocked at 9 s; the extra second reaches 10 s, and flag 2 turns on, giving
        // "101000000".
        host.idle(9_000);
        assertEquals("100000000", main.achievementStore.holder.current().achievements);
        host.idle(1_000);
        settle(host);
        assertEquals("101000000", main.achievementStore.holder.current().achievements);
        assertTrue(NavigationTest.showsText(main.getWindow().getDecorView(), main.getString(R.string.achievements_share_success)));
        // The share snackbar is recorded as shown, so it appears only once.
        assertTrue(host.prefs().getBoolean("shareAchievementSnackbarShown", false));
    }

    @Test
    public void fewerThanFiveStarsInTheRatingRowOpenSupport() throws Exception {
        AppHost host = new AppHost();
        seedUser(host, "000000000");
        MainActivity main = launchPro(host);
        main.getSupportActionBar().getCustomView().performClick();
        host.idle(0);
        View screen = StartTest.shownFragment(main).requireView();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rating_layout).getVisibility());
        ((RatingBar) screen.findViewById(R.id.ratingBar)).setRating(4f);
        host.idle(0);
        // Four stars in the rating row open SupportDialog, hide the rating frame and mark the
        // rating as shown today.
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SupportDialog));
        assertEquals(View.GONE, screen.findViewById(R.id.showRatingFrameLayout).getVisibility());
        assertTrue(host.prefs().getBoolean("ratingShownToday", false));
    }
}
