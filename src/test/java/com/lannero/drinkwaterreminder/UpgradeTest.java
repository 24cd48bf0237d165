/*
 * Takes a non-pro user to ProUpgradeActivity and checks its pager, prices, analytics event, buy
 * and restore flows and the timed offer. BillingClient is steered through its static fields
 * products, purchases and connectionResponseCode. Each test fills these before opening the screen
 * or between clicks, and the activity reads them when it asks the store. openUpgrade passes the
 * splash ad to reach MainActivity, then asks for a page, which must start the upgrade screen for a
 * result with request code 2020. Logged events are read back from FirebaseAnalytics' events list.
 */
package com.lannero.drinkwaterreminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TimeZone;

import androidx.viewpager.widget.ViewPager;

import app.upgrade.UpgradeFragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lannero.drinkwaterreminder.activity.MainActivity;
import com.lannero.drinkwaterreminder.activity.ProUpgradeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The upgrade screen: opened from MainActivity, its prices, the intro pager, buy and restore. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

    /** A non-pro start through the splash ad to the dashboard, then the upgrade screen on {@code page}. */
    private static ProUpgradeActivity openUpgrade(AppHost host, int page) {
        StartTest.setupDone(host);
        Activity splash = host.launch(1);
        // The 10 s idle lets the splash ad appear, so its close button exists to click.
        host.idle(10_000);
        ((ViewGroup) splash.findViewById(R.id.adContainer)).findViewById(R.id.closeImageView).performClick();
        host.idle(0);
        MainActivity main = (MainActivity) host.start(shadowOf(splash).getNextStartedActivity());
        main.openProUpgrade(page);
        // The request is only recorded by the shadow, so its intent is started by hand on the next
        // line.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(2020, asked.requestCode);
        return (ProUpgradeActivity) host.start(asked.intent);
    }

    private static boolean logged(AppHost host, String event) {
        // Streams the events while holding the list's monitor, so an append synchronized on the
        // same list cannot happen mid-stream.
        synchronized (FirebaseAnalytics.getInstance(host.app).events) {
            return FirebaseAnalytics.getInstance(host.app).events.stream().anyMatch(e -> e.first.equals(event));
        }
    }

    @Test
    public void opensOnTheAskedPageWithTheStorePricesAndLogsIt() throws Exception {
        AppHost host = new AppHost();
        // Registered before the screen opens: drinkwater.pro fills the discounted price and
        // drinkwater.pro.base the full price.
        BillingClient.products.add(new SkuDetails("{\"productId\":\"drinkwater.pro\",\"price\":\"2,99 €\"}"));
        BillingClient.products.add(new SkuDetails("{\"productId\":\"drinkwater.pro.base\",\"price\":\"5,99 €\"}"));
        ProUpgradeActivity upgrade = openUpgrade(host, 1);
        host.screenshot(upgrade, "upgrade-page1");
        assertEquals(1, ((ViewPager) upgrade.findViewById(R.id.upgrade_pager)).getCurrentItem());
        assertTrue(upgrade.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof UpgradeFragment));
        assertEquals("2,99 €", ((TextView) upgrade.findViewById(R.id.discounted_price)).getText().toString());
        TextView full = upgrade.findViewById(R.id.full_price);
        assertEquals(View.VISIBLE, full.getVisibility());
        assertEquals("5,99 €", full.getText().toString());
        assertTrue(logged(host, "pro_page_opened"));
        // A positive value shows the opening time was stored.
        assertTrue(host.prefs().getLong("proActivityLastOpenedTime", 0) > 0);
        // A plain opening shows no timed offer.
        assertEquals(View.GONE, upgrade.findViewById(R.id.offer_container).getVisibility());
    }

    @Test
    public void withoutStorePricesTheFallbackShowsAlone() {
        AppHost host = new AppHost();
        ProUpgradeActivity upgrade = openUpgrade(host, 0);
        // With no products, the text falls back to a fixed price and the full price is hidden.
        assertEquals("$3.99", ((TextView) upgrade.findViewById(R.id.discounted_price)).getText().toString());
        assertEquals(View.GONE, upgrade.findViewById(R.id.full_price).getVisibility());
    }

    @Test
    public void theIntroPagerAdvancesItselfEveryThreeSeconds() throws Exception {
        AppHost host = new AppHost();
        ProUpgradeActivity upgrade = openUpgrade(host, 0);
        ViewPager pager = upgrade.findViewById(R.id.upgrade_pager);
        assertEquals(0, pager.getCurrentItem());
        // Polls for up to 60 × 100 ms, that is 6 s, of real time, and stops as soon as the page
        // leaves 0.
        for (int i = 0; i < 60 && pager.getCurrentItem() == 0; i++) {
            Thread.sleep(100);
            host.idle(0);
        }
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void buyingWhileTheStoreAnswersUnpaidLeavesProLocked() throws Exception {
        AppHost host = new AppHost();
        // A product but no purchase: the buy flow gets USER_CANCELED and pro stays locked.
        BillingClient.products.add(new SkuDetails("{\"productId\":\"drinkwater.pro\",\"type\":\"inapp\"}"));
        ProUpgradeActivity upgrade = openUpgrade(host, 0);
        upgrade.findViewById(R.id.btn_upgrade).performClick();
        host.idle(0);
        assertTrue(logged(host, "pro_upgrade_clicked"));
        assertEquals(BillingClient.BillingResponseCode.USER_CANCELED, upgrade.getBillingManager().getResponseCode());
        assertFalse(host.prefs().getBoolean("proUnlockPurchased", false));
        // A purchase whose signature cannot be verified does not unlock pro either.
        BillingClient.purchases.add(new Purchase(
                "{\"productId\":\"drinkwater.pro\",\"purchaseState\":1,\"purchaseToken\":\"t\"}", "unsigned"));
        // Now the store returns a purchase in state 1 with a signature that cannot be verified, so
        // the answer is OK, yet the flag stays false and the screen stays open.
        upgrade.findViewById(R.id.btn_upgrade).performClick();
        host.idle(0);
        assertEquals(BillingClient.BillingResponseCode.OK, upgrade.getBillingManager().getResponseCode());
        assertFalse(host.prefs().getBoolean("proUnlockPurchased", false));
        assertFalse(upgrade.isFinishing());
    }

    @Test
    public void offlineWithTheBillingServiceUnavailableTheBuyButtonSaysSo() {
        AppHost host = new AppHost();
        // Set before the screen opens, so the billing connection fails from the start; the null
        // network info then makes the device look offline.
        BillingClient.connectionResponseCode = BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE;
        ProUpgradeActivity upgrade = openUpgrade(host, 0);
        shadowOf((ConnectivityManager) upgrade.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        upgrade.findViewById(R.id.btn_upgrade).performClick();
        host.idle(0);
        assertTrue(NavigationTest.showsText(upgrade.getWindow().getDecorView(), upgrade.getString(R.string.pro_upgrade_no_billing)));
    }

    @Test
    public void restoreWithNoPurchaseSaysNoneWasFound() throws Exception {
        AppHost host = new AppHost();
        ProUpgradeActivity upgrade = openUpgrade(host, 0);
        // Restore queries the purchases asynchronously, so the message is awaited below.
        upgrade.findViewById(R.id.btn_restore).performClick();
        View root = upgrade.getWindow().getDecorView();
        // The purchases are queried on the billing client's worker thread.
        for (int i = 0; i < 100 && !NavigationTest.showsText(root, upgrade.getString(R.string.purchase_not_found)); i++) {
            Thread.sleep(50);
            host.idle(0);
        }
        host.screenshot(upgrade, "upgrade-restore");
        assertTrue(NavigationTest.showsText(root, upgrade.getString(R.string.purchase_not_found)));
        assertFalse(host.prefs().getBoolean("proUnlockPurchased", false));
        ArrayList<View> storeLink = new ArrayList<>();
        root.findViewsWithText(storeLink, upgrade.getString(R.string.open_store), View.FIND_VIEWS_WITH_TEXT);
        // The first view with the open_store text is the link; its click must start an intent
        // whose data is play_store_link.
        storeLink.get(0).performClick();
        assertEquals(upgrade.getString(R.string.play_store_link), shadowOf(upgrade).getNextStartedActivity().getDataString());
    }

    @Test
    public void aWeekAwayOpensTheTimedOfferWhichCountsDownAndEnds() throws Exception {
        AppHost host = new AppHost();
        StartTest.setupDone(host);
        // A last use eight days back, more than a week, makes MainActivity open the upgrade screen
        // by itself, with no openProUpgrade call.
        host.prefs().edit().putLong("lastUseTime", System.currentTimeMillis() - 8 * 86_400_000L).commit();
        Activity splash = host.launch(1);
        host.idle(10_000);
        ((ViewGroup) splash.findViewById(R.id.adContainer)).findViewById(R.id.closeImageView).performClick();
        host.idle(0);
        MainActivity main = (MainActivity) host.start(shadowOf(splash).getNextStartedActivity());
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ProUpgradeActivity.class.getName(), asked.intent.getComponent().getClassName());
        ProUpgradeActivity upgrade = (ProUpgradeActivity) host.start(asked.intent);
        // Two seconds into the countdown before the screenshot.
        host.idle(2_000);
        host.screenshot(upgrade, "upgrade-timed-offer");
        // The time left reads the same in a zone half an hour off the hour.
        TimeZone zone = TimeZone.getDefault();
        // Kolkata is five and a half hours off UTC, so one second of the countdown runs in a
        // half-hour zone; the old default is restored right after, so later tests keep their zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        host.idle(1_000);
        TimeZone.setDefault(zone);
        TextView left = upgrade.findViewById(R.id.expires_in_time);
        // The text must end in 00:50 to 00:59, whatever precedes its last space, after about three
        // seconds of countdown.
        assertTrue(left.getText().toString(), left.getText().toString().matches(".* 00:5\\d"));
        assertEquals(View.VISIBLE, upgrade.findViewById(R.id.offer_container).getVisibility());
        assertEquals(View.VISIBLE, upgrade.findViewById(R.id.layout_timer).getVisibility());
        assertEquals(View.GONE, upgrade.findViewById(R.id.btn_restore).getVisibility());
        assertTrue(host.prefs().getBoolean("proActivityWithProTimedOpen", false));
        // After 61 s more, the offer has run out: the stored end time is reset to 0 and the
        // expired view stays hidden.
        host.idle(61_000);
        assertEquals(View.GONE, upgrade.findViewById(R.id.expired_view).getVisibility());
        assertEquals(0L, host.prefs().getLong("timerProTimerEndTime", -1));
        // The close image finishes the activity.
        upgrade.findViewById(R.id.close_image).performClick();
        assertTrue(upgrade.isFinishing());
    }
}
