/*
 * Runs one of several small MainActivity jobs, chosen by the action number passed to the
 * constructor. Two actions post the same add-water broadcast on the activity's action bus. Another
 * opens the notification pro page, logs it and marks it as shown. One attaches the cup long-press
 * handler. The default marks a share achievement and shows a snackbar.
 */
package app.splash;

import analytics.FirebaseHelper;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.lannero.drinkwaterreminder.R;
import com.lannero.drinkwaterreminder.activity.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.model.UserStats;

import prefs.SharedPrefsUtils;

/**
 * Small Runnables for MainActivity, selected by an action number.
 */
public final class MainActionRunnable implements Runnable {

    public final MainActivity activity;
    public final int action;
    /**
     * Named action values. Any other value reaches the default branch, which handles the share
     * achievement.
     */
    static final int ADD_WATER_ON_START = 0;
    static final int ADD_WATER = 1;
    static final int NOTIFICATION_PRO_PAGE = 2;
    static final int CUP_LONG_PRESS = 3;

    public MainActionRunnable(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (action) {
            case ADD_WATER_ON_START:
                // Both post the same add-water action.
                activity.actionBus.post("com.lannero.drinkwaterreminder.util.ACTION_ADD_WATER");
                break;

            case ADD_WATER:
                activity.actionBus.post("com.lannero.drinkwaterreminder.util.ACTION_ADD_WATER");
                break;

            case NOTIFICATION_PRO_PAGE:
                // Opens the pro feature screen with index 2, logs a pro_feature_clicked event
                // tagged "notification", then records that this prompt has been shown.
                activity.showProFeature(2);
                FirebaseAnalytics analytics = FirebaseHelper.getAnalytics();
                Bundle bundle = new Bundle();
                bundle.putString("feature", "notification");
                analytics.logEvent("pro_feature_clicked", bundle);
                SharedPrefsUtils.putBoolean((SharedPreferences) activity.settings.prefs, "notificationProShown", true);
                break;

            case CUP_LONG_PRESS:
                View cupImage = activity.findViewById(R.id.cup_image);
                // The listener is attached only if the cup view exists in the current layout.
                // Otherwise the action does nothing.
                if (cupImage != null) {
                    cupImage.setOnLongClickListener(new MainLongClickListener(activity));
                }
                break;

            default:
                // The third character of the achievements string is an achievement flag; the
                // snackbar shows only while it is still '0'.
                if (activity.settings.getAchievementsList().charAt(2) == '0') {
                    // Reloads the stats from the repository and keeps them on the activity, so the
                    // edit below starts from the stored record.
                    UserStats stats = activity.userStats = activity.statsManager.repository.load();
                    StringBuilder unlocks = new StringBuilder(stats.achievements);
                    // The check above reads the settings copy of the achievements, but the flag is
                    // set in the loaded record. Saving that record through statsManager persists
                    // the change.
                    unlocks.setCharAt(2, '1');
                    activity.userStats.achievements = unlocks.toString();
                    activity.statsManager.save(activity.userStats);
                    activity.settings.prefs.edit()
                            .putBoolean("shareAchievementSnackbarShown", false).apply();
                    activity.showSnackbar(R.string.achievements_share_success);
                }
                break;
        }
    }
}
