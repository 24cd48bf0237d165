package com.lannero.drinkwaterreminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import app.billing.ConsentResultHandler;
import app.dialogs.ConsentDialog;
import app.ui.DashboardFragment;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lannero.drinkwaterreminder.activity.MainActivity;
import com.lannero.drinkwaterreminder.activity.ProUpgradeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Ads for a non-pro user: the ad SDK's start, the dashboard banner and their events; none for pro. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private static boolean logged(AppHost host, String event) {
        // The event list is read under its own lock, because other threads may add to it while the
        // stream runs.
        synchronized (FirebaseAnalytics.getInstance(host.app).events) {
            return FirebaseAnalytics.getInstance(host.app).events.stream().anyMatch(e -> e.first.equals(event));
        }
    }

    private static ViewGroup dashboardBanner(Activity main) {
        return StartTest.shownFragment(main).requireView().findViewById(R.id.adContainer);
    }

    @Test
    public void aNonProStartInitialisesAdsAndShowsTheBannerOnTheDashboard() throws Exception {
        AppHost host = new AppHost();
        StartTest.setupDone(host);
        Activity splash = host.launch(1);
        // 10 s of clock for the ad SDK to finish starting and log its event.
        host.idle(10_000);
        assertTrue(logged(host, "admob_sdk_initialized"));
        ((ViewGroup) splash.findViewById(R.id.adContainer)).findViewById(R.id.closeImageView).performClick();
        host.idle(0);
        Activity main = host.start(shadowOf(splash).getNextStartedActivity());
        host.idle(1_000);
        host.screenshot(main, "ads-dashboard-banner");
        assertTrue(StartTest.shownFragment(main) instanceof DashboardFragment);
        ViewGroup banner = dashboardBanner(main);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertTrue(banner.isShown());
        assertTrue(logged(host, "ad_loaded"));
        assertTrue(logged(host, "ad_shown"));
        // After the refresh time the next banner replaces this one.
        AdView first = (AdView) banner.getChildAt(0);
        // 61 s of clock takes the banner past its refresh time.
        host.idle(61_000);
        assertEquals(1, banner.getChildCount());
        // A different AdView now stands in the container and holds its own loaded child.
        assertTrue(banner.getChildAt(0) != first && ((AdView) banner.getChildAt(0)).getChildCount() == 1);
    }

    @Test
    public void aBannerTakenAwayForProIsReplacedWhenAdsComeBack() {
        AppHost host = new AppHost();
        StartTest.setupDone(host);
        ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class, new Intent(host.app, MainActivity.class)).setup();
        host.idle(10_000);
        assertEquals(1, ((AdView) dashboardBanner(main.get()).getChildAt(0)).getChildCount());
        host.prefs().edit().putBoolean("proUnlockPurchased", true).commit();
        // Pro and back again across two pause/resume cycles. The banner removed for pro must be
        // loaded again.
        main.pause().resume();
        host.prefs().edit().putBoolean("proUnlockPurchased", false).commit();
        main.pause().resume();
        host.idle(1_000);
        assertEquals(1, ((AdView) dashboardBanner(main.get()).getChildAt(0)).getChildCount());
    }

    @Test
    public void aProUserGetsNoBanner() throws Exception {
        AppHost host = new AppHost();
        // The test's application was created before the pro flag is set, so it started the ad SDK:
        // let that start end before the pro start (AdsApp.onCreate skips it for a pro user).
        for (int i = 0; i < 100 && !((AdsApp) host.app).initialized; i++) {
            Thread.sleep(50);
            host.idle(0);
        }
        StartTest.setupDone(host);
        // No billing service, so the stand-in does not clear the pro flag the test sets.
        BillingClient.connectionResponseCode = BillingClient.BillingResponseCode.BILLING_UNAVAILABLE;
        host.prefs().edit().putBoolean("proUnlockPurchased", true).commit();
        Activity main = host.launch(3);
        host.idle(10_000);
        assertTrue(main instanceof MainActivity);
        // Earlier tests' ad timers may still log to the analytics stand-in, so the banner itself is checked.
        assertEquals(0, dashboardBanner(main).getChildCount());
        assertTrue(host.prefs().getBoolean("proUnlockPurchased", false));
    }

    @Test
    public void aRefusedConsentOffersProOrAnotherChoice() {
        AppHost host = new AppHost();
        StartTest.setupDone(host);
        // The "0" leaves one purpose refused.
        host.prefs().edit().putString("IABTCF_PurposeConsents", "1011").commit();
        MainActivity main = (MainActivity) host.start(new Intent(host.app, MainActivity.class));
        // The privacy form (the stand-in has none to show) was closed with a purpose still refused.
        new ConsentResultHandler(main.consentHelper, main, 1).dispatchResult(null);
        host.idle(0);
        ConsentDialog dialog = (ConsentDialog) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ConsentDialog).findFirst().get();
        // The dialog must not be dismissible by back or by a tap outside it.
        assertFalse(dialog.isCancelable());
        dialog.getDialog().findViewById(R.id.negativeButton).performClick();
        host.idle(0);
        Intent upgrade = shadowOf(main).getNextStartedActivity();
        assertEquals(ProUpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
        // The upgrade screen opens on its first page.
        assertEquals(0, upgrade.getIntExtra("pagePosition", -1));
        assertTrue(logged(host, "pro_feature_clicked"));
    }
}
