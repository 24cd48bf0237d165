/*
 * Robolectric tests that drive the settings and profile screens of MainActivity as a pro user and
 * check the intents, dialogs, toasts and preferences each tap produces. Each test builds a fresh
 * AppHost, marks setup done, launches MainActivity through main, opens a screen from the
 * navigation drawer and taps rows or rating bars. The helpers share one path: main prepares
 * preferences and billing before the launch, about switches to SettingsFragment, and click lets
 * queued work run before the next started activity is read. topDialog takes the fragment manager's
 * last fragment as the newest dialog.
 */
package com.lannero.drinkwaterreminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.dialogs.LanguageDialog;
import app.dialogs.RateDialog;
import app.dialogs.RatingDialog;
import app.dialogs.SupportDialog;
import app.ui.SettingsFragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.material.navigation.NavigationView;
import com.lannero.drinkwaterreminder.activity.MainActivity;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The about screen: its rows, the rating flow and the language choice. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    private static MainActivity main(AppHost host) throws Exception {
        StartTest.setupDone(host);
        // The pro flag is committed, which writes synchronously, before the launch so the activity
        // sees it on its first start.
        host.prefs().edit().putBoolean("proUnlockPurchased", true).commit();
        // The store still holds the purchase, so the billing check keeps the user pro.
        BillingClient.purchases.add(new Purchase("{\"productId\":\"drinkwater.pro\",\"purchaseState\":1}", "s"));
        return (MainActivity) host.launch(3);
    }

    private static View about(AppHost host, MainActivity main) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.drawer_settings, 0);
        // Lets the queued fragment switch finish before the shown fragment is checked.
        host.idle(0);
        assertTrue(StartTest.shownFragment(main) instanceof SettingsFragment);
        return StartTest.shownFragment(main).requireView();
    }

    private static Fragment topDialog(MainActivity main) {
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        // The newest added fragment is listed last; an empty list would throw here.
        return fragments.get(fragments.size() - 1);
    }

    private static Intent click(AppHost host, MainActivity main, View screen, int row) {
        screen.findViewById(row).performClick();
        host.idle(0);
        // Returns null when the tap started nothing, so the callers' first getAction would then
        // fail.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void theRowsSendTheirIntents() throws Exception {
        AppHost host = new AppHost();
        MainActivity main = main(host);
        View screen = about(host, main);
        host.screenshot(main, "about");

        Intent share = click(host, main, screen, R.id.settings_troubleshoot);
        // The row with id settings_troubleshoot sends a chooser that wraps the actual send intent,
        // read from EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent invitation = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, invitation.getAction());
        assertEquals(main.getString(R.string.invite_friend), invitation.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = invitation.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith(main.getString(R.string.invitation_message)));
        // Equal first and last positions mean the secure-web prefix appears exactly once, or not
        // at all, since both are -1 then; the text is the failure message.
        assertEquals(text, text.indexOf("https://"), text.lastIndexOf("https://"));

        Intent support = click(host, main, screen, R.id.settings_notifications);
        Intent mail = support.getParcelableExtra(Intent.EXTRA_INTENT);
        // The mail target sits in the wrapped intent's selector, not in its own data.
        assertEquals("mailto", mail.getSelector().getData().getScheme());
        String subject = mail.getStringExtra(Intent.EXTRA_SUBJECT);
        // The subject is the pro support subject followed by a colon and a space, with more text
        // after it.
        assertTrue(subject, subject.startsWith(main.getString(R.string.email_support_subject_pro) + ": "));

        Intent beta = click(host, main, screen, R.id.settings_reset);
        assertEquals(Intent.ACTION_VIEW, beta.getAction());
        assertTrue(beta.getDataString().startsWith("https://play.google.com/apps/testing/"));

        Intent form = click(host, main, screen, R.id.settings_reminder);
        assertEquals(Intent.ACTION_VIEW, form.getAction());
        assertEquals(main.getString(R.string.google_form_url), form.getDataString());
        // The form row opens exactly the configured form address as a view intent.
        assertTrue(form.getDataString().startsWith("https://"));

        // The consent information is kept; with no privacy form required (the stand-in's answer) the privacy row hides.
        assertNotNull(main.consentManager.pendingRequest);
        assertEquals(View.GONE, screen.findViewById(R.id.settings_share).getVisibility());
    }

    @Test
    public void withoutABrowserTheFeedbackFormShowsAToast() throws Exception {
        AppHost host = new AppHost();
        MainActivity main = main(host);
        View screen = about(host, main);
        // With activity checking on, starting an intent that no activity resolves fails, so the
        // form row takes its error path and shows the toast.
        shadowOf(host.app).checkActivities(true);
        screen.findViewById(R.id.settings_reminder).performClick();
        host.idle(0);
        assertEquals(main.getString(R.string.open_browser_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fiveStarsLeadToTheStorePageFewerToSupport() throws Exception {
        AppHost host = new AppHost();
        MainActivity main = main(host);
        View screen = about(host, main);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.settings_tips).getVisibility());
        screen.findViewById(R.id.settings_tips).performClick();
        host.idle(0);
        // The rating row hides as soon as it is tapped, before any stars are chosen.
        assertEquals(View.GONE, screen.findViewById(R.id.settings_tips).getVisibility());
        RatingDialog rating = (RatingDialog) topDialog(main);
        host.screenshot(main, "about-rating");
        ((RatingBar) rating.getDialog().findViewById(R.id.rtbs)).setRating(5f);
        host.idle(0);
        assertTrue(host.prefs().getBoolean("ratingShownToday", false));
        RateDialog rate = (RateDialog) topDialog(main);
        rate.getDialog().findViewById(R.id.positiveButton).performClick();
        host.idle(0);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertTrue(store.getDataString(), store.getDataString().endsWith("id=" + main.getPackageName()));
        // Accepting the store page turns off further rating prompts.
        assertFalse(host.prefs().getBoolean("showRatingEnabled", true));

        // The row is hidden now, so a new RatingDialog is shown directly to test the lower-rating
        // branch.
        RatingDialog again = new RatingDialog();
        again.show(main.getSupportFragmentManager(), null);
        host.idle(0);
        ((RatingBar) again.getDialog().findViewById(R.id.rtbs)).setRating(3f);
        host.idle(0);
        // Three stars lead to SupportDialog instead of the store, and the chosen value is stored
        // as rating.
        assertTrue(topDialog(main) instanceof SupportDialog);
        assertEquals(3, host.prefs().getInt("rating", 0));
    }

    @Test
    public void aLanguageChoiceRecreatesTheScreenInThatLanguage() throws Exception {
        AppHost host = new AppHost();
        MainActivity main = main(host);
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.drawer_profile, 0);
        host.idle(0);
        StartTest.shownFragment(main).requireView().findViewById(R.id.application_language).performClick();
        host.idle(0);
        LanguageDialog dialog = (LanguageDialog) topDialog(main);
        ListView list = ((AlertDialog) dialog.getDialog()).getListView();
        // The language list has 10 entries; choosing index 2 stores 2 and switches the default
        // locale to "de".
        assertEquals(10, list.getCount());
        shadowOf(list).performItemClick(2);
        host.idle(0);
        assertEquals(2, host.prefs().getInt("language_options", 0));
        assertEquals("de", Locale.getDefault().getLanguage());
        // The last started activity is the one recreated after the choice, and its resources
        // already use the new locale.
        Activity shown = host.started.get(host.started.size() - 1);
        assertEquals("de", shown.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
