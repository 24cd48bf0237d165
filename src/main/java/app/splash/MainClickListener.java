/*
 * Handles simple clicks in MainActivity, chosen by an action number. Two actions open the
 * achievements fragment through the activity's navigator. Any other action opens the drawer pro
 * feature and logs the click to Firebase Analytics.
 */
package app.splash;

import analytics.FirebaseHelper;

import android.os.Bundle;
import android.view.View;

import com.lannero.drinkwaterreminder.activity.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.ui.AchievementsFragment;

/**
 * Click listener for simple single-action interactions in MainActivity.
 */
public final class MainClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final int action;

    /**
     * Named action values. Anything else falls to the default branch, which handles the pro
     * feature click.
     */
    static final int SHOW_ACHIEVEMENTS = 0;
    static final int SNACKBAR_CELEBRATE_FIRST = 1;

    public MainClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case SHOW_ACHIEVEMENTS:
                activity.navigator.show(AchievementsFragment.class, true);
                break;
            // Opens achievements just like SHOW_ACHIEVEMENTS, then invalidates the options menu so
            // the activity rebuilds it.
            case SNACKBAR_CELEBRATE_FIRST:
                Bundle celebrateParams = new Bundle();
                celebrateParams.putBoolean("snack", true);
                activity.navigator.show(AchievementsFragment.class, true);
                activity.invalidateOptionsMenu();
                break;
            default:
                // Opens the pro feature screen with index 0 and logs pro_feature_clicked tagged
                // "drawer".
                activity.showProFeature(0);
                FirebaseAnalytics analytics = FirebaseHelper.getAnalytics();
                Bundle bundle = new Bundle();
                bundle.putString("feature", "drawer");
                analytics.logEvent("pro_feature_clicked", bundle);
                break;
        }
    }
}
