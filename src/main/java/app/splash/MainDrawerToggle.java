/*
 * Listens to the main drawer and keeps the action bar's arrow icon and accessibility text in step
 * with it. Slide events move the arrow's progress. Open and close events set the progress to an
 * end point and swap the content description. Opening also hides the keyboard and clears focus
 * from the add-water field. The icon and colours come from the action bar's themed context,
 * obtained through the activity's drawer toggle delegate.
 */
package app.splash;

import androidx.appcompat.app.ActionBar;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.lannero.drinkwaterreminder.R;
import com.lannero.drinkwaterreminder.activity.MainActivity;

import androidx.appcompat.app.ActionBarDrawerToggle;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

import androidx.appcompat.widget.TintTypedArray;

import app.billing.ReminderUtils;

/**
 * Drawer listener that animates the drawer arrow icon and updates the action bar's
 * content description when the drawer opens or closes.
 */
public final class MainDrawerToggle implements DrawerLayout.DrawerListener {

    public final ActionBarDrawerToggle.Delegate actionBarDelegate;
    /**
     * Arrow icon whose progress runs from 0 (closed) to 1 (open).
     */
    public final DrawerArrowDrawable arrowDrawable;
    /**
     * Up indicator drawable taken from the theme's homeAsUpIndicator attribute.
     */
    public final Drawable homeIcon;

    public final MainActivity activity;
    public final DrawerLayout drawerLayout;
    public final int openDescRes;
    public final int closeDescRes;
    /**
     * When false, open and close events stop updating the content description, while the arrow
     * still moves.
     */
    public boolean indicatorEnabled;
    /**
     * Makes sure the missing-Up-indicator warning is logged at most once per instance.
     */
    public boolean warningShown;

    public MainDrawerToggle(MainActivity activity, MainActivity host, DrawerLayout drawerLayout) {

        this.activity = activity;

        this.indicatorEnabled = true;
        this.warningShown = false;

        // The activity's delegate for action bar access; the themed context it gives is used
        // for the drawables below.
        this.actionBarDelegate = host.getDrawerToggleDelegate();

        this.drawerLayout = drawerLayout;

        this.openDescRes = R.string.drawer_open_desc;
        this.closeDescRes = R.string.drawer_close_desc;

        this.arrowDrawable = new DrawerArrowDrawable(actionBarDelegate.getActionBarThemedContext());

        // Reads the single homeAsUpIndicator attribute and recycles the array right after reading,
        // so it must not be used afterwards.
        TintTypedArray attributes =
                TintTypedArray.obtainStyledAttributes(actionBarDelegate.getActionBarThemedContext(), null, new int[]{R.attr.homeAsUpIndicator});
        Drawable drawable = attributes.getDrawable(0);
        attributes.recycle();
        this.homeIcon = drawable;
    }

    @Override
    public void onDrawerSlide(View drawerView, float percent) {
        // Clamps the slide offset to the range 0 to 1. For example, 1.2 becomes 1.0 and -0.1
        // becomes 0.0.
        float normalized = Math.min(1.0f, Math.max(0.0f, percent));
        setIndicatorPosition(normalized);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        View card = activity.findViewById(R.id.card_add);
        ReminderUtils.hideKeyboard(activity);
        // Focus is cleared from the add field only when its card is visible, so a hidden field is
        // left alone.
        if (card != null && card.getVisibility() == View.VISIBLE) {
            View etAdd = card.findViewById(R.id.et_add);
            if (etAdd != null) {
                etAdd.clearFocus();
            }
        }
        setIndicatorPosition(1.0f);
        if (indicatorEnabled) {
            // While the drawer is open, the description announces the close action, since that is
            // what the next tap does.
            actionBarDelegate.setActionBarDescription(closeDescRes);
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        setIndicatorPosition(0.0f);
        if (indicatorEnabled) {
            actionBarDelegate.setActionBarDescription(openDescRes);
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    /**
     * Sets the drawable and content description used as the action bar's Up indicator.
     */
    public void setHomeIcon(Drawable upDrawable, int contentDescRes) {
        if (!warningShown) {
            ActionBar bar = activity.getSupportActionBar();
            // Warns when there is no action bar or when its DISPLAY_HOME_AS_UP option bit is off,
            // because the indicator would then not be shown.
            if (!(bar != null && (bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0)) {
                Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                this.warningShown = true;
            }
        }
        ActionBar ab = activity.getSupportActionBar();
        // Icon and description are applied only when a support action bar exists.
        if (ab != null) {
            ab.setHomeAsUpIndicator(upDrawable);
            ab.setHomeActionContentDescription(contentDescRes);
        }
    }

    /**
     * Updates the arrow drawable's spin state and progress.
     */
    public void setIndicatorPosition(float progress) {
        // The mirror flips only at exactly 0 or 1. During a slide, the arrow keeps the orientation
        // set by the last end point it reached.
        if (progress == 1) {
            arrowDrawable.setVerticalMirror(true);
        } else if (progress == 0) {
            arrowDrawable.setVerticalMirror(false);
        }
        arrowDrawable.setProgress(progress);
    }
}
