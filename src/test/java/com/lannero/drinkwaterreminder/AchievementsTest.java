package com.lannero.drinkwaterreminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.garnelor.data.EntityWriteTask;
import app.model.UserStats;
import app.ui.AchievementsFragment;
import app.ui.DashboardFragment;

import com.google.android.material.navigation.NavigationView;
import com.lannero.drinkwaterreminder.activity.MainActivity;
import com.lannero.drinkwaterreminder.database.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Achievements: the screen, the unlocks from logged drinks, the level header in the toolbar. */
@RunWith(RobolectricTestRunner.class)
public class AchievementsTest {

    /** The userData row the intro writes on its last page. */
    private static void seedUser(AppHost host, String achievements) {
        UserStats stats = new UserStats();
        stats.weight = 70;
        stats.measureUnit = "kg, ml";
        stats.wakeUpTime = "08:00";
        stats.sleepTime = "22:00";
        stats.achievements = achievements;
        stats.quantities = "100,200,300,400,500";
        new EntityWriteTask(AppDatabase.getInstance(host.app).userDataDao(), 0).doInBackground(stats);
        host.prefs().edit().putString("achievements", achievements).commit();
    }

    private static MainActivity launchPro(AppHost host) {
        StartTest.setupDone(host);
        host.prefs().edit().putBoolean("proUnlockPurchased", true).commit();
        return (MainActivity) host.launch(3);
    }

    /** Lets the app's background writes and the main looper run. */
    private static void settle(AppHost host) {
        for (int i = 0; i < 20; i++) {
            host.idle(50);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void openFromDrawer(MainActivity main, int id) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(id));
    }

    @Test
    public void explore() throws Exception {
        AppHost host = new AppHost();
        seedUser(host, "000000000");
        host.prefs().edit().putInt("daily_goal", 300).putInt("all_time_drunk_value", 20000).commit();
        MainActivity main = launchPro(host);
        settle(host);
        host.screenshot(main, "t3-dashboard");
        DashboardFragment dash = (DashboardFragment) StartTest.shownFragment(main);
        System.out.println("T3 goal log=" + (dash.goalViewModel.log == null ? null : dash.goalViewModel.log.goal + "/" + dash.goalViewModel.log.amount));
        System.out.println("T3 button=" + dash.drinkTypeButton.getText());
        for (int i = 0; i < 6; i++) {
            dash.drinkTypeButton.performClick();
            settle(host);
            System.out.println("T3 after click " + i + " drank=" + host.app.getSharedPreferences("x", 0) + " log=" + (dash.goalViewModel.log == null ? null : dash.goalViewModel.log.amount)
                    + " flags=" + main.achievementStore.holder.current().achievements + " prefs=" + host.prefs().getString("achievements", "?"));
        }
        host.screenshot(main, "t3-after-drinks");
        System.out.println("T3 snack=" + main.currentSnackbar);
        openFromDrawer(main, R.id.drawer_achievements);
        settle(host);
        host.screenshot(main, "t3-achievements");
        System.out.println("T3 shown=" + StartTest.shownFragment(main));
    }
}
