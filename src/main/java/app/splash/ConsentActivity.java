package app.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.billing.AppSettings;
import app.billing.BillingManager;
import app.billing.ConsentManager;
import app.dialogs.TimeSetListener;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.lannero.drinkwaterreminder.activity.ProUpgradeActivity;

/**
 * Base of the app's activities: the consent helper (read as consentHelper, consentManager and
 * licenceChecker), the billing manager (getBillingManager, getIabHelper) and the way to the Pro
 * upgrade screen (openProUpgrade and the names the callers use for it).
 */
public class ConsentActivity extends AppCompatActivity {
    public ConsentManager consentHelper;
    public ConsentManager consentManager;
    public ConsentManager licenceChecker;
    public BillingManager billingManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three fields hold the same ConsentManager, so subclasses may use any name; assigning
        // one later does not change the others.
        consentHelper = consentManager = licenceChecker = new ConsentManager();
        // The consent information is brought up to date at every start; when it is, the consent
        // form is shown if one is required (TimeSetListener.o).
        ConsentInformation info = UserMessagingPlatform.getConsentInformation(this);
        // The helper keeps the consent info object that the update request below is made on.
        consentHelper.pendingRequest = info;
        // A failed update is ignored. No form is shown and start-up goes on.
        info.requestConsentInfoUpdate(this, new ConsentRequestParameters.Builder().build(),
                new TimeSetListener(consentHelper, 0, this)::o, error -> { });
        // Created after the consent request, so getBillingManager returns null until onCreate has
        // run.
        billingManager = new BillingManager(this);
    }

    public final BillingManager getBillingManager() {
        return billingManager;
    }

    public final BillingManager getIabHelper() {
        return billingManager;
    }

    /**
     * Opens the Pro upgrade screen on intro page `page` (0 beverages, 1 widgets, 2 notification)
     * for result 2020. Opening it during a timed offer marks the offer's screen as opened.
     */
    public final void openProUpgrade(int page) {
        AppSettings settings = AppSettings.getInstance(this);
        if (settings.isTimedPriceActive()) {
            settings.setProActivityWithProTimedOpen(true);
        }
        // Callers get the result in onActivityResult with request code 2020.
        startActivityForResult(new Intent(this, ProUpgradeActivity.class).putExtra("pagePosition", page), 2020);
    }

    public final void showProFeature(int page) {
        openProUpgrade(page);
    }

    public final void showPro(int page) {
        openProUpgrade(page);
    }

    public final void openUpgradeScreen(int page) {
        openProUpgrade(page);
    }

    public final void selectTab(int page) {
        openProUpgrade(page);
    }
}
