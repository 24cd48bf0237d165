/*
 * Moves a ViewPager forward by one page and wraps back to the first page after the last one.
 */
package app.splash;

import androidx.viewpager.widget.ViewPager;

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
        // Both branches do the same thing. For example, with 3 pages, index 1 goes to 2 and index
        // 2 wraps to 0. The adapter must be set, since its count is read.
        switch (mode) {
            case ViewPagerScrollTimerTask.TUTORIAL_SCROLL: {
                pager.setCurrentItem(pager.getCurrentItem() == pager.getAdapter().getCount() - 1
                        ? 0 : pager.getCurrentItem() + 1);
                break;
            }
            default: {
                pager.setCurrentItem(pager.getCurrentItem() == (pager.getAdapter().getCount() - 1)
                        ? 0 : pager.getCurrentItem() + 1);
                break;
            }
        }
    }
}
