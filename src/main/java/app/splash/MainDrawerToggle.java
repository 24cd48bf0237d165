package app.splash;

import actionbar.SupportBar;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.lannero.drinkwaterreminder.R;
import com.lannero.drinkwaterreminder.activity.MainActivity;

import drawer.DrawerToggleListener;

import graphics.ArrowToggleDrawable;

import host.ContextHolder;

import res.ProtoEncoder;

import state.ApplicationStateHolder;

import app.billing.ReminderUtils;

/**
 * Drawer listener that animates the drawer arrow icon and updates the action bar's
 * content description when the drawer opens or closes.
 */
public final class MainDrawerToggle implements DrawerToggleListener {

    public final ApplicationStateHolder actionBarDelegate;
    public final ArrowToggleDrawable arrowDrawable;
    public final Drawable homeIcon;

    public final MainActivity activity;
    public final DrawerLayout drawerLayout;
    public final int openDescRes;
    public final int closeDescRes;
    public boolean indicatorEnabled;
    public boolean warningShown;

    public MainDrawerToggle(MainActivity activity, MainActivity host, DrawerLayout drawerLayout) {

        this.activity = activity;

        this.indicatorEnabled = true;
        this.warningShown = false;

        ContextHolder delegate = (ContextHolder) host.getDelegate();
        // Wraps the activity's delegate for action bar access; the themed context it gives is used
        // for the drawables below.
        this.actionBarDelegate = new ApplicationStateHolder(13, delegate);

        this.drawerLayout = drawerLayout;

        this.openDescRes = R.string.drawer_open_desc;
        this.closeDescRes = R.string.drawer_close_desc;

        this.arrowDrawable = new ArrowToggleDrawable(((ContextHolder) actionBarDelegate.value).getThemedContext());

        ProtoEncoder randomReadableText =
                ProtoEncoder.obtainStyledAttributes(((ContextHolder) actionBarDelegate.value).getThemedContext(), null, new int[]{R.attr.homeAsUpIndicator});
        Drawable drawable = randomReadableText.getDrawable(0);
        // The styled attributes must be recycled once the drawable has been read.
        randomReadableText.recycle();
        this.homeIcon = drawable;
    }

    @Override
    public void onSlide(float percent) {
        // Clamps slide progress to 0..1 before it drives the arrow.
        float normalized = Math.min(1.0f, Math.max(0.0f, percent));
        setIndicatorPosition(normalized);
    }

    @Override
    public void onOpened(View drawerView) {
        View card = (CardView) activity.findViewById(R.id.card_add);
        // Hides the keyboard and clears focus from the add field when the drawer opens so typing
        // doesn't continue behind it.
        ReminderUtils.hideKeyboard(activity);
        if (card != null && card.getVisibility() == View.VISIBLE) {
            View etAdd = card.findViewById(R.id.et_add);
            if (etAdd != null) {
                etAdd.clearFocus();
            }
        }
        setIndicatorPosition(1.0f);
        if (indicatorEnabled) {
            // When open, the description offers closing; onClosed sets the reverse.
            actionBarDelegate.setDescription(closeDescRes);
        }
    }

    @Override
    public void onClosed(View drawerView) {
        setIndicatorPosition(0.0f);
        if (indicatorEnabled) {
            actionBarDelegate.setDescription(openDescRes);
        }
    }

    /**
     * Sets the drawable and content description used as the action bar's Up indicator.
     */
    public void setHomeIcon(Drawable upDrawable, int contentDescRes) {
        // The missing-navigation-icon warning is logged at most once per toggle.
        if (!warningShown) {
            ContextHolder holder = (ContextHolder) actionBarDelegate.value;
            holder.ensureActionBar();
            SupportBar bar = holder.actionBar;
            // 4 is the home-as-up display option flag
            if (!(bar != null && (bar.getDisplayOptions() & 4) != 0)) {
                Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                this.warningShown = true;
            }
        }
        ContextHolder holder = (ContextHolder) actionBarDelegate.value;
        holder.ensureActionBar();
        SupportBar ab = holder.actionBar;
        if (ab != null) {
            ab.setHomeAsUpIndicator(upDrawable);
            ab.setHomeActionContentDescription(contentDescRes);
        }
    }

    /**
     * Updates the arrow drawable's spin state and progress.
     */
    public void setIndicatorPosition(float progress) {
        // Spin is turned on at fully open and off at fully closed; values in between keep the
        // current state.
        if (progress == 1) {
            if (!arrowDrawable.isSpinEnabled) {
                arrowDrawable.isSpinEnabled = true;
                arrowDrawable.invalidateSelf();
            }
        } else if (progress == 0 && arrowDrawable.isSpinEnabled) {
            arrowDrawable.isSpinEnabled = false;
            arrowDrawable.invalidateSelf();
        }
        // Redraws only when progress actually changes.
        if (arrowDrawable.progress != progress) {
            arrowDrawable.progress = progress;
            arrowDrawable.invalidateSelf();
        }
    }
}
