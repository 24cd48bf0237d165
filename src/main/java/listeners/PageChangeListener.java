package listeners;

import androidx.viewpager.widget.ViewPager;

import com.lannero.drinkwaterreminder.activity.ProUpgradeActivity;

/**
 * Page listener of the Pro upgrade intro pager (kind 1): keeps the shown page in
 * ProUpgradeActivity.pageIndex, where the auto-scroll continues from; a drag by the user stops
 * the auto-scroll.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final ProUpgradeActivity activity;
    public final int kind;

    public PageChangeListener(ProUpgradeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only the index is stored; the next auto-scroll step starts from this page.
        activity.pageIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            // The timer is cancelled only when the user starts dragging. Settling and idle states
            // leave it running.
            activity.timer.cancel();
        }
    }
}
