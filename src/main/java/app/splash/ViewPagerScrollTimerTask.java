/*
 * Runs on a Timer thread and forwards the work to the main looper with zero delay, because view
 * and activity changes must happen on the main thread. Modes 0 and 1 advance a ViewPager through
 * ViewPagerAdvanceTask. Any other mode posts ActivityRunnable action 21 for a ProUpgradeActivity.
 */
package app.splash;

import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

import com.lannero.drinkwaterreminder.activity.ProUpgradeActivity;

import java.util.TimerTask;

import tasks.ActivityRunnable;

/**
 * Timer task that posts a ViewPager page advance, or a ProUpgradeActivity action, to the main thread.
 */
public final class ViewPagerScrollTimerTask extends TimerTask {

    public final int mode;
    /**
     * Its type has to match the mode: a ViewPager for modes 0 and 1, and a ProUpgradeActivity
     * otherwise. The casts below throw on a mismatch.
     */
    public final KeyEvent.Callback target;

    static final int TUTORIAL_SCROLL = 0;
    static final int FEATURES_SCROLL = 1;

    public ViewPagerScrollTimerTask(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {

        switch (mode) {
            case TUTORIAL_SCROLL:
                // A new main-looper Handler is made on each tick. The delay of 0 only queues the
                // step for the main thread.
                new Handler(Looper.getMainLooper())
                        .postDelayed(new ViewPagerAdvanceTask((ViewPager) target, TUTORIAL_SCROLL), 0);
                break;
            case FEATURES_SCROLL:
                new Handler(Looper.getMainLooper())
                        .postDelayed(new ViewPagerAdvanceTask((ViewPager) target, FEATURES_SCROLL), 0);
                break;
            default:
                new Handler(Looper.getMainLooper()).postDelayed(
                        new ActivityRunnable(21, (ProUpgradeActivity) target), 0);
                break;
        }
    }
}
