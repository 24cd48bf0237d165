package tasks;

import androidx.viewpager.widget.ViewPager;

import binding.ProUpgradeContentBinding;

import com.lannero.drinkwaterreminder.activity.ProUpgradeActivity;

/**
 * Main-thread step of the Pro upgrade intro auto-scroll (kind 21): the next page after
 * pageIndex, back to the first after the last.
 */
public final class ActivityRunnable implements Runnable {
    public final int kind;
    public final ProUpgradeActivity activity;

    public ActivityRunnable(int kind, ProUpgradeActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        // A posted step can still run once the activity is finishing or its binding is gone. It
        // then does nothing.
        if (activity.binding == null || activity.isFinishing()) {
            return;
        }
        ViewPager pager = ((ProUpgradeContentBinding) activity.binding.content).pager;
        // With a missing or empty adapter there is no page to move to, so the step stops.
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        // With 4 pages, index 1 goes to 2 and index 3 goes back to START_PAGE. The >= also catches
        // an index already past the end.
        activity.pageIndex = activity.pageIndex >= count - 1 ? ProUpgradeActivity.START_PAGE : activity.pageIndex + 1;
        pager.setCurrentItem(activity.pageIndex, true);
    }
}
