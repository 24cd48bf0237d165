/*
 * Checks MainActivity's navigation under Robolectric: drawer items choosing fragments and toolbar
 * titles, back and up behaviour, the day log's install-day refusal, and two action intents that
 * open ProUpgradeActivity. Every test starts through openMain, which marks setup done, makes the
 * user pro and backdates the install time before launching; the day count decides whether the day
 * log may open. Results are read from the shown fragment, the action bar, the preferences and the
 * intents recorded by the Robolectric shadow.
 */
package com.lannero.drinkwaterreminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import app.ui.AchievementsFragment;
import app.ui.ChartFragment;
import app.ui.DashboardFragment;
import app.ui.DayLogFragment;
import app.ui.ProfileSettingsFragment;
import app.ui.ReminderSettingsFragment;
import app.ui.SettingsFragment;

import com.google.android.material.navigation.NavigationView;
import com.lannero.drinkwaterreminder.activity.MainActivity;
import com.lannero.drinkwaterreminder.activity.ProUpgradeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** MainActivity's navigation: the drawer, the toolbar titles, back, the up button and the deep links. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * One day in milliseconds, 86,400,000, kept as a long so daysAgo * DAY is computed in long and
     * cannot overflow int.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    /** A pro user after setup, installed {@code daysAgo} days ago, on the dashboard. */
    private static MainActivity openMain(AppHost host, int daysAgo) {
        StartTest.setupDone(host);
        // firstEnterTime becomes now minus daysAgo days, for example 2 days gives now minus
        // 172,800,000 ms; commit writes synchronously, so the value is in place before launch.
        host.prefs().edit().putBoolean("proUnlockPurchased", true)
                .putLong("firstEnterTime", System.currentTimeMillis() - daysAgo * DAY).commit();
        return (MainActivity) host.launch(3);
    }

    static void pickInDrawer(AppHost host, MainActivity main, int itemId) {
        NavigationView drawer = main.findViewById(R.id.nav_view);
        // Runs the menu item's action directly, without opening the drawer; the idle lets the
        // resulting fragment change finish.
        drawer.getMenu().performIdentifierAction(itemId, 0);
        host.idle(0);
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals text. A hidden match
     * ends only its own branch, because the loop returns early only on true, so a visible copy
     * elsewhere can still be found. contentEquals compares the CharSequence, so styled text
     * matches too.
     */
    static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theDrawerOpensEachScreenWithItsTitle() throws Exception {
        AppHost host = new AppHost();
        MainActivity main = openMain(host, 2);
        host.screenshot(main, "t1-dashboard");
        // Each row holds the drawer item, the expected fragment class and the expected title
        // string; 0 in the title column marks the statistics screen, which is checked for its
        // spinner instead.
        Object[][] screens = {
                {R.id.drawer_reminders, ReminderSettingsFragment.class, R.string.drawer_settings},
                {R.id.drawer_chart, ChartFragment.class, 0},
                {R.id.drawer_achievements, AchievementsFragment.class, R.string.achievement_title},
                {R.id.drawer_profile, ProfileSettingsFragment.class, R.string.drawer_quick_controls_widgets},
                {R.id.drawer_settings, SettingsFragment.class, R.string.drawer_about},
        };
        for (Object[] screen : screens) {
            pickInDrawer(host, main, (Integer) screen[0]);
            assertEquals(screen[1], StartTest.shownFragment(main).getClass());
            if ((Integer) screen[2] == 0) {
                // Statistics shows its range spinner in place of a title.
                assertEquals(View.VISIBLE, main.findViewById(R.id.toolbar_spinner).getVisibility());
            } else {
                assertEquals(main.getString((Integer) screen[2]), String.valueOf(main.getSupportActionBar().getTitle()));
            }
            host.screenshot(main, "t1-" + ((Class<?>) screen[1]).getSimpleName());
            // Back after each screen returns to the dashboard, so every item is picked from the
            // same starting point.
            main.onBackPressed();
            host.idle(0);
        }
        pickInDrawer(host, main, R.id.drawer_log);
        assertTrue(StartTest.shownFragment(main) instanceof DayLogFragment);
        // The day log hides the action bar; with openMain(host, 2) the install lies two days back,
        // so the log is allowed to open.
        assertFalse(main.getSupportActionBar().isShowing());
    }

    @Test
    public void onTheInstallDayTheDayLogIsRefusedWithASnackbar() {
        AppHost host = new AppHost();
        // Zero days back means the install day: the day log item leaves the dashboard in place,
        // and the refusal text is searched for anywhere visible in the window.
        MainActivity main = openMain(host, 0);
        pickInDrawer(host, main, R.id.drawer_log);
        assertTrue(StartTest.shownFragment(main) instanceof DashboardFragment);
        assertTrue(showsText(main.getWindow().getDecorView(), main.getString(R.string.no_past_logs)));
    }

    @Test
    public void backReturnsToTheDashboardAndClosesTheAppFromThere() {
        AppHost host = new AppHost();
        MainActivity main = openMain(host, 2);
        pickInDrawer(host, main, R.id.drawer_chart);
        // The first back only leaves the chart for the dashboard; the second, from the dashboard,
        // finishes the activity.
        main.onBackPressed();
        host.idle(0);
        assertTrue(StartTest.shownFragment(main) instanceof DashboardFragment);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theUpButtonOpensTheDrawerOnTheDashboardAndGoesBackElsewhere() throws Exception {
        AppHost host = new AppHost();
        MainActivity main = openMain(host, 2);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The up button arrives as the home menu item; the three 500 ms idles give the drawer's
        // opening animation time, with a screenshot each, before the drawer is checked open.
        assertTrue(shadowOf(main).clickMenuItem(android.R.id.home));
        for (int frame = 0; frame < 3; frame++) {
            host.idle(500);
            host.screenshot(main, "t1-drawer-open");
        }
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        pickInDrawer(host, main, R.id.drawer_achievements);
        // From a screen other than the dashboard, the same home item acts as back and returns to
        // the dashboard.
        assertTrue(shadowOf(main).clickMenuItem(android.R.id.home));
        host.idle(0);
        assertTrue(StartTest.shownFragment(main) instanceof DashboardFragment);
    }

    @Test
    public void theWidgetsDeepLinkOpensTheUpgradeScreenAtTheWidgetsPage() {
        AppHost host = new AppHost();
        MainActivity main = openMain(host, 2);
        // onNewIntent is called directly with the action, as a deep link into a running activity;
        // the upgrade screen must be started for a result, at page 1 and with request code 2020.
        main.onNewIntent(new Intent(main, MainActivity.class)
                .setAction("com.lannero.drinkwaterreminder.util.ACTION_OPEN_WIDGETS_PRO_DIALOG"));
        ShadowActivity.IntentForResult upgrade = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ProUpgradeActivity.class.getName(), upgrade.intent.getComponent().getClassName());
        assertEquals(1, upgrade.intent.getIntExtra("pagePosition", -1));
        assertEquals(2020, upgrade.requestCode);
    }

    @Test
    public void theGetProDeepLinkReturnsToTheDashboardThenOpensTheNotificationPage() {
        AppHost host = new AppHost();
        MainActivity main = openMain(host, 2);
        pickInDrawer(host, main, R.id.drawer_chart);
        main.onNewIntent(new Intent(main, MainActivity.class)
                .setAction("com.lannero.drinkwaterreminder.util.ACTION_OPEN_GET_PRO_DIALOG"));
        // The idle(0) shows that the switch back to the dashboard is immediate, while the upgrade
        // start is read only after a further 2000 ms idle.
        host.idle(0);
        assertTrue(StartTest.shownFragment(main) instanceof DashboardFragment);
        host.idle(2000);
        ShadowActivity.IntentForResult upgrade = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ProUpgradeActivity.class.getName(), upgrade.intent.getComponent().getClassName());
        assertEquals(2, upgrade.intent.getIntExtra("pagePosition", -1));
        // Opening this page also records notificationProShown; the false default makes a missing
        // key fail.
        assertTrue(host.prefs().getBoolean("notificationProShown", false));
    }
}
