/*
 * Checks where a launch through SplashActivity ends up, and shares two helpers with the other test
 * classes. shownFragment reads what MainActivity shows, and setupDone writes the flags that take a
 * launch past the intro. Without those flags the launch reaches IntroActivity. With them, a
 * non-pro user passes through the splash ad, while a pro user goes straight to MainActivity and
 * the splash finishes.
 */
package com.lannero.drinkwaterreminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.ui.DashboardFragment;

import com.lannero.drinkwaterreminder.activity.IntroActivity;
import com.lannero.drinkwaterreminder.activity.MainActivity;
import com.lannero.drinkwaterreminder.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: AdsApp, SplashActivity's choice of the next screen, and MainActivity on the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static Fragment shownFragment(Activity main) {
        // Returns the fragment now in R.id.fragment_container; the cast means callers must pass a
        // MainActivity.
        return ((MainActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static void setupDone(AppHost host) {
        // These three flags are what firstStartOpensTheIntro lacks; callers write them before
        // launching to reach the dashboard.
        host.prefs().edit().putBoolean("introShown", false)
                .putBoolean("notificationsPermissionDenied", true)
                .putBoolean("batteryPermissionDenied", true).commit();
    }

    @Test
    public void firstStartOpensTheIntro() {
        AppHost host = new AppHost();
        Activity reached = host.launch(5);
        assertTrue(host.started.get(0) instanceof SplashActivity);
        assertTrue(reached instanceof IntroActivity);
    }

    @Test
    public void afterSetupANonProUserSeesTheSplashAdThenTheDashboard() {
        AppHost host = new AppHost();
        setupDone(host);
        Activity splash = host.launch(1);
        assertTrue(splash instanceof SplashActivity);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.progressIndicator).getVisibility());
        // The ad container holds its one child only after this 10 s idle, and its close button
        // leads on.
        host.idle(10_000);
        ViewGroup adContainer = splash.findViewById(R.id.adContainer);
        assertEquals(1, adContainer.getChildCount());
        adContainer.findViewById(R.id.closeImageView).performClick();
        host.idle(0);
        // The splash only records the intent for MainActivity, so it is started here by hand.
        Activity main = host.start(shadowOf(splash).getNextStartedActivity());
        assertTrue(shownFragment(main) instanceof DashboardFragment);
    }

    @Test
    public void aProUserGoesStraightToTheDashboard() {
        AppHost host = new AppHost();
        setupDone(host);
        host.prefs().edit().putBoolean("proUnlockPurchased", true).commit();
        Activity main = host.launch(3);
        assertTrue(main instanceof MainActivity);
        // The first started activity is the splash, which must be finishing once it hands over to
        // MainActivity.
        assertTrue(host.started.get(0).isFinishing());
        assertTrue(shownFragment(main) instanceof DashboardFragment);
    }
}
