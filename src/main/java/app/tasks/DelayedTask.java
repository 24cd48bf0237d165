package app.tasks;

import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;
import java.util.List;

import app.billing.EventBus;
import app.billing.ReminderUtils;
import app.model.DailyRecord;
import app.model.UserStats;
import app.ui.DashboardFragment;
import app.ui2.EditViewHolder;

/**
 * Runnable posted for later work; kind picks the owner and the value:
 * 1 the home screen with all daily records (streak achievements, run off the main thread),
 * 2 the home screen's view once it is laid out, 17 an entry row with the amount text to put back,
 * 21 an old banner view to take out of its container.
 */
public final class DelayedTask implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object value;

    public DelayedTask(Object owner, int kind, Object value) {
        this.owner = owner;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                // The same streak and gold counting as the statistics screen: a day at or over its
                // goal extends the streak, ten such days in a row earn one gold, and a missed day
                // other than today breaks it.
                DashboardFragment fragment = (DashboardFragment) this.owner;
                int streak = 0, longest = 0, goldProgress = 0, gold = 0;
                // The counts follow list order, and a streak runs across consecutive list items.
                for (DailyRecord record : (List<DailyRecord>) this.value) {
                    if (record.amount >= record.goal) {
                        // Ten goal days in a row give one gold. For example, 23 such days give 2
                        // gold with progress 3.
                        if (++goldProgress == 10) {
                            gold++;
                            goldProgress = 0;
                        }
                        streak++;
                        longest = Math.max(longest, streak);
                    } else if (!ReminderUtils.isSameDay(record.date, Calendar.getInstance().getTime())) {
                        streak = 0;
                        goldProgress = 0;
                    }
                }
                // This data load is why kind 1 runs off the main thread.
                UserStats stats = fragment.garneLorViewModel.repository.loadUserData();
                if (stats == null) {
                    return;
                }
                // Written only on a change, so an unchanged run causes no update.
                if (stats.currentLongestChain != streak || stats.bestLongestChain != longest) {
                    stats.currentLongestChain = streak;
                    stats.bestLongestChain = longest;
                    fragment.garneLorViewModel.updateUserData(stats);
                }
                // Both flags are computed before posting so the lambda captures final values.
                // Index 6 is length-checked because six-character strings from older data lack it.
                final boolean highFive = longest >= 5 && stats.achievements.charAt(3) == '0';
                final boolean chainMaster = gold >= 5 && stats.achievements.length() > 6 && stats.achievements.charAt(6) == '0';
                // The events reach the screens, so they are posted on the main thread.
                fragment.handler.post(() -> {
                    if (highFive) {
                        EventBus.getInstance().postEvent("com.lannero.drinkwaterreminder.util.HIGH_FIVE_UNLOCKED");
                    }
                    if (chainMaster) {
                        EventBus.getInstance().postEvent("com.lannero.drinkwaterreminder.util.CHAIN_MASTER_UNLOCKED");
                    }
                });
                return;
            }
            case 2:
                // Nothing to do for kind 2.
                return;
            case 17:
                ((EditViewHolder) this.owner).amountEdit.setText((String) this.value);
                return;
            default: {
                View oldBanner = (View) this.value;
                // A banner that is already detached has no parent and is left alone.
                if (oldBanner.getParent() instanceof ViewGroup) {
                    ((ViewGroup) oldBanner.getParent()).removeView(oldBanner);
                }
            }
        }
    }
}
