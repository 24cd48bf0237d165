package app.splash;

import androidx.viewpager.widget.ViewPager;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Advances a ViewPager by one page, wrapping back to the first page after the last.
 */
public final class ViewPagerAdvanceTask implements Runnable {
    public final ViewPager pager;
    public final int mode;

    public ViewPagerAdvanceTask(ViewPager pager, int mode) {
        this.mode = mode;
        this.pager = pager;
    }

    @Override
    public void run() {
        switch (mode) {
            case ViewPagerScrollTimerTask.TUTORIAL_SCROLL: {
                ViewPager vp = pager;
                // Wraps to page 0 after the last page; for example, with 4 pages, index 3 goes to
                // 0.
                vp.setCurrentItem(vp.getCurrentItem() == vp.getAdapter().getCount() - 1
                        ? 0 : vp.getCurrentItem() + 1);
                break;
            }
            default: {
                ViewPager vp = pager;
                int current = vp.getCurrentItem();
                PagerAdapter adapter = vp.getAdapter();

                // Same wrap rule as the tutorial mode.
                vp.setCurrentItem(current == (adapter.getCount() - 1)
                        ? 0 : vp.getCurrentItem() + 1);
                break;
            }
        }
    }
}
