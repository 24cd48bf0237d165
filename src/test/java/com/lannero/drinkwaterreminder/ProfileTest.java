/*
 * Exercises the profile screen of MainActivity under Robolectric: its rows open dialogs or the
 * widget settings, and the weight, gender, units, appearance and widget choices are confirmed
 * through the dialogs' own buttons. Most tests enter through profile(), which reaches the screen
 * as a pro user. open() clicks a row on the shown fragment and returns the newest fragment, and
 * text() reads a label back from that screen. Effects are checked in the stored preferences, the
 * refreshed labels, the night mode and the started intents. The last test enters as a non-pro user
 * through the splash screen instead.
 */
package com.lannero.drinkwaterreminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.billing.ReminderUtils;
import app.dialogs.CupSizeDialog;
import app.dialogs.CustomGlassDialog;
import app.dialogs.GenderDialog;
import app.dialogs.LanguageDialog;
import app.dialogs.QuantityEditDialog;
import app.dialogs.UnitsDialog;
import app.dialogs.WeightDialog;
import app.ui.ProfileSettingsFragment;
import app.ui.WidgetSettingsFragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lannero.drinkwaterreminder.activity.MainActivity;
import com.lannero.drinkwaterreminder.activity.ProUpgradeActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The profile screen: its rows, the weight, gender, units and appearance dialogs, widget settings. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** A pro user past setup, on the profile screen chosen from the drawer. */
    private static MainActivity profile(AppHost host) throws Exception {
        // Setup, a profile and the pro flag are all written before launch, so the activity starts
        // past the intro with them already in place.
        StartTest.setupDone(host);
        DashboardTest.writeProfile(host);
        host.prefs().edit().putBoolean("proUnlockPurchased", true).commit();
        // The store still holds the purchase, so the billing check keeps the user pro.
        BillingClient.purchases.add(new Purchase("{\"productId\":\"drinkwater.pro\",\"purchaseState\":1}", "s"));
        MainActivity main = (MainActivity) host.launch(3);
        NavigationView nav = main.findViewById(R.id.nav_view);
        // The profile item is run from the drawer menu directly, and the idle lets the fragment
        // switch finish before the caller reads the screen.
        nav.getMenu().performIdentifierAction(R.id.drawer_profile, 0);
        host.idle(0);
        return main;
    }

    /**
     * Clicks the row in the shown fragment's view; the fragment that click adds is taken as the
     * last one in the manager's list and returned, whether it is a dialog or a full screen.
     */
    private static Fragment open(AppHost host, MainActivity main, int row) {
        StartTest.shownFragment(main).requireView().findViewById(row).performClick();
        host.idle(0);
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) StartTest.shownFragment(main).requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void theRowsOpenTheirDialogs() throws Exception {
        AppHost host = new AppHost();
        MainActivity main = profile(host);
        assertTrue(StartTest.shownFragment(main) instanceof ProfileSettingsFragment);
        host.screenshot(main, "profile");
        // rows and dialogs are matched by index, so the row at i must open the dialog class at i;
        // each dialog is dismissed before the next row so that the last-fragment lookup in open
        // stays correct.
        int[] rows = {R.id.currently_selected_gender, R.id.user_age_scroll, R.id.application_language, R.id.cup_size,
                R.id.cup_size_option, R.id.liquid_quantity, R.id.user_weight};
        Class<?>[] dialogs = {QuantityEditDialog.class, GenderDialog.class, LanguageDialog.class,
                CustomGlassDialog.class, CupSizeDialog.class, UnitsDialog.class, WeightDialog.class};
        for (int i = 0; i < rows.length; i++) {
            Fragment shown = open(host, main, rows[i]);
            assertTrue(dialogs[i].getSimpleName(), dialogs[i].isInstance(shown));
            ((DialogFragment) shown).dismiss();
            host.idle(0);
        }
        // The remaining row opens a screen, not a dialog, so it is checked on its own and not
        // dismissed.
        assertTrue(open(host, main, R.id.daily_steps) instanceof WidgetSettingsFragment);
    }

    @Test
    public void weightIsStoredAndTheGoalRecomputedAnEmptyOrZeroWeightIsRefused() throws Exception {
        AppHost host = new AppHost();
        MainActivity main = profile(host);
        WeightDialog dialog = (WeightDialog) open(host, main, R.id.user_weight);
        host.screenshot(main, "profile-weight");
        // An empty entry and a zero entry are each refused: OK leaves the dialog open and the
        // weight at its earlier 70.
        for (String refused : new String[]{"", "0"}) {
            dialog.weightInput.setText(refused);
            dialog.getDialog().findViewById(R.id.button_ok).performClick();
            host.idle(0);
            assertTrue(dialog.getDialog().isShowing());
            assertEquals(70, dialog.settings.getWeight());
        }
        dialog.weightInput.setText("80");
        dialog.getDialog().findViewById(R.id.button_ok).performClick();
        host.idle(0);
        // The entered 80 is stored as 80000, a factor of 1000, and the goal becomes 2800, which is
        // 35 for each of the 80.
        assertEquals(80000, host.prefs().getInt("weight_value", 0));
        assertEquals(2800, host.prefs().getInt("base_amount", 0));
        assertTrue(text(main, R.id.currently_selected_weight).contains("80"));
        // The new goal outlives a unit change: 2800 ml is 95 fl oz on the dashboard.
        UnitsDialog units = (UnitsDialog) open(host, main, R.id.liquid_quantity);
        // The units change goes through the same dialog path a user takes, and back returns to the
        // dashboard before its progress text is read.
        units.unitsGroup.check(R.id.imperial_units);
        units.getDialog().findViewById(R.id.button_ok).performClick();
        host.idle(0);
        main.onBackPressed();
        DashboardTest.settle(host);
        assertEquals("0/95fl oz", ((TextView) main.findViewById(R.id.txt_progress)).getText().toString());
    }

    @Test
    public void genderIsStoredAndTheGoalRecomputed() throws Exception {
        AppHost host = new AppHost();
        MainActivity main = profile(host);
        GenderDialog dialog = (GenderDialog) open(host, main, R.id.user_age_scroll);
        // Gender is chosen in the group and confirmed with the positive button; the stored value 1
        // and the female label on the screen both follow from that confirm.
        dialog.genderGroup.check(R.id.femaleButton);
        dialog.getDialog().findViewById(R.id.positiveButton).performClick();
        host.idle(0);
        assertEquals(1, host.prefs().getInt("gender", 0));
        assertEquals(main.getString(R.string.age_label_female), text(main, R.id.currently_selected_age));
    }

    @Test
    public void unitsSwitchToPoundsAndFluidOunces() throws Exception {
        AppHost host = new AppHost();
        MainActivity main = profile(host);
        UnitsDialog dialog = (UnitsDialog) open(host, main, R.id.liquid_quantity);
        // Switching to imperial converts the stored weight: the 70 this setup holds reads back as
        // 154, and the profile label shows the same number.
        dialog.unitsGroup.check(R.id.imperial_units);
        dialog.getDialog().findViewById(R.id.button_ok).performClick();
        host.idle(0);
        assertEquals("lbs, fl oz", host.prefs().getString("measure_units", null));
        assertEquals(154, dialog.settings.getWeight());
        assertTrue(text(main, R.id.currently_selected_weight), text(main, R.id.currently_selected_weight).contains("154"));
    }

    @Test
    public void appearanceStoresAndAppliesTheNightMode() throws Exception {
        AppHost host = new AppHost();
        MainActivity main = profile(host);
        CupSizeDialog dialog = (CupSizeDialog) open(host, main, R.id.cup_size_option);
        ((RadioGroup) dialog.getDialog().findViewById(2131362466)).check(dialog.radioCups.getId());
        host.idle(0);
        assertEquals(2, host.prefs().getInt("theme_mode", 0));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // A screen opened now is dark and its text stays readable.
        Activity next = host.start(new Intent(host.app, MainActivity.class));
        TypedValue background = new TypedValue();
        next.getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        assertTrue(Integer.toHexString(background.data), Color.luminance(background.data) < 0.1f);
        assertTrue(Color.luminance(next.getColor(R.color.text_primary)) > 0.5f);
        // Under the dark background, both the primary text colour and the backgroundColor theme
        // attribute are light, while the drawer's upgrade item keeps dark text.
        assertTrue(Color.luminance(ReminderUtils.resolveThemeAttribute(next, R.attr.backgroundColor)) > 0.5f);
        assertTrue(Color.luminance(((TextView) next.findViewById(R.id.drawer_get_pro)).getCurrentTextColor()) < 0.1f);
    }

    @Test
    public void widgetSettingsSaveForAProUser() throws Exception {
        AppHost host = new AppHost();
        MainActivity main = profile(host);
        WidgetSettingsFragment widgets = (WidgetSettingsFragment) open(host, main, R.id.daily_steps);
        ((SeekBar) widgets.requireView().findViewById(2131361918)).setProgress(40);
        assertEquals(0.4f, widgets.backgroundOpacity, 0.001f);
        widgets.confirmButton.performClick();
        host.idle(0);
        // If the key is missing, the failure message shows the whole preference map. After saving,
        // the profile screen is shown again.
        assertTrue(host.prefs().getAll().toString(), host.prefs().contains("widgetBackgroundOpacity"));
        assertEquals(40, host.prefs().getInt("widgetBackgroundOpacity", 0));
        assertTrue(StartTest.shownFragment(main) instanceof ProfileSettingsFragment);
    }

    @Test
    public void widgetSettingsStayLockedForANonProUser() throws Exception {
        AppHost host = new AppHost();
        // Without the pro flag or a purchase, the user reaches MainActivity through the splash:
        // the 10 s idle runs before its close button is clicked, and the intent it started is
        // launched by hand.
        StartTest.setupDone(host);
        Activity splash = host.launch(1);
        host.idle(10_000);
        splash.findViewById(R.id.closeImageView).performClick();
        host.idle(0);
        MainActivity main = (MainActivity) host.start(shadowOf(splash).getNextStartedActivity());
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.drawer_profile, 0);
        host.idle(0);
        WidgetSettingsFragment widgets = (WidgetSettingsFragment) open(host, main, R.id.daily_steps);
        host.screenshot(main, "widget-settings");
        ((SeekBar) widgets.requireView().findViewById(2131361918)).setProgress(40);
        widgets.confirmButton.performClick();
        host.idle(0);
        // For a non-pro user confirm saves nothing; instead it starts ProUpgradeActivity and logs
        // a pro_feature_clicked event.
        assertFalse(host.prefs().contains("widgetBackgroundOpacity"));
        Intent upgrade = shadowOf(main).getNextStartedActivity();
        assertEquals(ProUpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
        assertTrue(FirebaseAnalytics.getInstance(host.app).events.toString().contains("pro_feature_clicked"));
    }
}
