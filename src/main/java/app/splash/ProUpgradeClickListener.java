/*
 * Handles clicks on the pro upgrade screen, chosen by an action number. The actions register a
 * billing callback, start the purchase flow with an analytics event, close the screen, or open the
 * app's store page. Opening the store page falls back to a snackbar when no activity can handle
 * the link.
 */
package app.splash;

import analytics.FirebaseHelper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import binding.ScreenBinding;

import app.network.ConsentErrorCallback;

import com.lannero.drinkwaterreminder.R;
import com.lannero.drinkwaterreminder.activity.ProUpgradeActivity;

import snackbar.SnackbarFactory;

import app.upgrade.UpgradeViewModel;

public final class ProUpgradeClickListener implements View.OnClickListener {

    public final int action;
    public final ProUpgradeActivity activity;

    public ProUpgradeClickListener(ProUpgradeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ProUpgradeActivity act = activity;
        switch (action) {
            case 0:
                act.getBillingManager()
                        .addCallback(new ConsentErrorCallback(21, act));
                break;
            case 1: {
                // The click is logged before the purchase flow starts.
                FirebaseHelper.getAnalytics()
                        .logEvent("pro_upgrade_clicked", new Bundle());
                act.getBillingManager()
                        .startPurchase();
                break;
            }
            case 2: {
                // When pro is already unlocked, the view model's countdown timer is cancelled
                // first, if one exists. The screen then closes in every case.
                if (act.getSettings()
                        .isProUnlocked()) {

                    UpgradeViewModel viewModel = act.upgradeViewModel;

                    CountDownTimer countdown = viewModel.prices;

                    if (countdown != null) {
                        countdown.cancel();
                    }

                }
                act.finish();
                break;
            }
            default: {
                Intent playStoreIntent;
                try {
                    // Opens the store link with an ACTION_VIEW intent.
                    Uri playUri = Uri.parse(act.getString(R.string.play_store_link));
                    playStoreIntent = new Intent(Intent.ACTION_VIEW, playUri);
                    act.startActivity(playStoreIntent);

                } catch (ActivityNotFoundException e) {
                    ScreenBinding binding = act.binding;
                    String snackText = act.getString(R.string.error_opening_play_store_link);
                    CoordinatorLayout layout = (CoordinatorLayout) binding.root;
                    SnackbarFactory.make(layout, snackText, 1500).show();
                }
            }
        }
    }

}
