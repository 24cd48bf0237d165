/*
 * Observes LiveData for MainActivity in one of two modes. In user-stats mode it brings the
 * achievements string up to date, copies it into the settings and stores the quantities. In any
 * other mode it totals a list of drink entries into the all-time amount. When that total crosses
 * into a higher goal bracket, it posts a level-up action on the activity's bus.
 */
package app.splash;


import androidx.lifecycle.Observer;

import com.lannero.drinkwaterreminder.activity.MainActivity;

import java.util.List;

import app.model.DrinkEntry;
import app.model.UserStats;

import text.StringUtils;

import app.billing.ReminderUtils;

public final class MainDataObserver implements Observer {

    public final MainActivity activity;
    public final int mode;
    static final int USER_STATS = 0;

    public MainDataObserver(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object data) {
        switch (mode) {
            case USER_STATS:
                UserStats stats = (UserStats) data;

                if (stats == null) {
                    break;
                }

                // A six-character achievements string is padded to nine characters. For example,
                // "101100" becomes "101100000". The padded string is saved back to the repository,
                // and the settings copy is padded only if it is also still six long. Any other
                // length is copied into the settings unchanged.
                if (stats.achievements.length() == 6) {
                    stats.achievements = StringUtils.concat(new StringBuilder(), stats.achievements, "000");
                    activity.statsManager.save(stats);
                    if (activity.settings.getAchievementsList().length() == 6) {
                        activity.settings.setAchievementsList(activity.settings.getAchievementsList() + "000");
                    }
                } else {
                    activity.settings.setAchievementsList(stats.achievements);
                }

                activity.settings.prefs.edit().putString("quantities", stats.quantities).apply();
                break;

            default:
                // A null or empty list returns early, so the stored all-time total keeps its old
                // value.
                List<DrinkEntry> entries = (List<DrinkEntry>) data;
                if (entries == null || entries.size() == 0) break;

                int newAllTime = 0;
                for (DrinkEntry entry : entries) newAllTime += entry.quantity;

                // The previous total has to be read before it is overwritten, because the bracket
                // comparison below needs both values.
                int oldAllTime = activity.settings.prefs.getInt("all_time_drunk_value", 0);
                activity.settings.prefs.edit().putInt("all_time_drunk_value", newAllTime).apply();

                // Level-up fires only when the new total rounds to a higher bracket than the old
                // one. A rise that stays within one bracket posts nothing.
                if (ReminderUtils.roundToGoalBracket(newAllTime) > ReminderUtils.roundToGoalBracket(oldAllTime)) {
                    activity.actionBus.post("com.lannero.drinkwaterreminder.util.LEVEL_UP");
                }
                break;
        }
    }
}
