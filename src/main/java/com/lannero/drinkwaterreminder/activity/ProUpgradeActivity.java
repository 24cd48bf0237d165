/*
 * Builds and runs the pro upgrade screen. onCreate inflates the layout, looks up each required
 * view in turn and throws a NullPointerException naming the first one missing, then wraps the
 * found views in a binding, draws under a transparent status bar, wires click listeners, shows the
 * paywall fragment and sets up the intro pager with its indicator and, when it opens on page 0, a
 * timer that scrolls it every three seconds. It then shows any billing error, records the opening
 * time, and shows either the timed offer with a countdown held in the view model or the plain
 * primary button. The binding, fragment helper, settings and view model are set in onCreate and
 * read through checks that throw if used earlier; onDestroy stops the timer.
 */
package com.lannero.drinkwaterreminder.activity;

import app.upgrade.CountdownTimerTask;
import app.upgrade.PlanCardsFragment;
import app.upgrade.ProUpgradeIntroAdapter;
import app.upgrade.UpgradeFragment;
import app.upgrade.UpgradeViewModel;

import app.billing.AppSettings;
import app.billing.ReminderUtils;

import checks.ParamChecks;

import app.dispatch.AccessibilityHelper;
import com.lannero.drinkwaterreminder.R;
import dispatch.BindingHolder;
import app.dispatch.MultiPurposeHolder;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.AppBarLayout;

import listeners.PageChangeListener;

import app.splash.ConsentActivity;
import app.splash.ProUpgradeClickListener;
import app.splash.ViewPagerScrollTimerTask;

import config.PurchaseManager;

import prefs.SharedPrefsUtils;

import java.util.Calendar;
import java.util.Timer;

import me.relex.circleindicator.CircleIndicator;

import nl.dionsegijn.konfetti.KonfettiView;

import analytics.FirebaseHelper;

import binding.ProUpgradeContentBinding;

public final class ProUpgradeActivity extends ConsentActivity {
    public static final int START_PAGE;

    /**
     * Null until onCreate builds it; every later use re-reads the field and throws through
     * throwUninitialized if it is still null.
     */
    public BindingHolder binding;

    public MultiPurposeHolder fragmentHelper;

    public int pageIndex;

    public AppSettings preferencesHelper;

    /**
     * A Timer exists from construction so onDestroy always has one to cancel; onCreate replaces it
     * when it starts auto-scrolling.
     */
    public Timer timer;

    /**
     * Same instance as upgradeViewModel once onCreate has run; obtained from ViewModelProvider, so
     * it outlives a configuration change of this activity together with any countdown held in
     * prices.
     */
    public UpgradeViewModel viewModel;

    /** viewModel under the name the click listener uses. */
    public UpgradeViewModel upgradeViewModel;

    /**
     * Final and set to true in the constructor, which makes onCreate show UpgradeFragment and hide
     * the bottom view.
     */
    public final boolean showsPaywallFragment;

    static {
        START_PAGE = 0;
    }

    public ProUpgradeActivity() {
        this.timer = new Timer();
        this.showsPaywallFragment = true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Integer pagePosition;
        super.onCreate(savedInstanceState);
        AppSettings appSettings = AppSettings.getInstance(this);
        // Throws if getInstance returned null, before the value is stored in preferencesHelper.
        ParamChecks.checkParameterNotNull("<set-?>", appSettings);
        this.preferencesHelper = appSettings;
        this.fragmentHelper = new MultiPurposeHolder(this);
        this.viewModel = new ViewModelProvider(this).get(UpgradeViewModel.class);
        this.upgradeViewModel = this.viewModel;
        // The locale is applied before the layout is inflated, so the views' strings load in the
        // chosen language.
        ReminderUtils.setAppLocale(this, getPreferencesHelper().getLanguageOption());
        View root = getLayoutInflater().inflate(R.layout.activity_pro_upgrade, null, false);
        // Names the view reported if the appbar lookup fails; it becomes content_pro_upgrade when
        // the appbar exists but the content view does not, and both cases end in the exception at
        // the bottom of the method.
        int missingId = R.id.appbar;
        // The appbar is only checked here; its layout params are fetched again later through
        // findViewById.
        if ((AppBarLayout) AccessibilityHelper.findChildView(root, R.id.appbar) != null) {
            // Assumes the inflated root is a CoordinatorLayout; any other type throws
            // ClassCastException.
            CoordinatorLayout coordinator = (CoordinatorLayout) root;
            View contentView = AccessibilityHelper.findChildView(root, R.id.content_pro_upgrade);
            if (contentView != null) {
                // Before each lookup contentMissingId is set to the id about to be looked up, so
                // when a lookup returns null the exception names that id. For example, if
                // btn_restore is found but btn_upgrade is not, contentMissingId is btn_upgrade
                // when control falls out to the throw.
                int contentMissingId = R.id.background_pro;
                if ((ImageView) AccessibilityHelper.findChildView(contentView, R.id.background_pro) != null) {
                    contentMissingId = R.id.btn_restore;
                    // primaryButton holds btn_restore and secondaryButton holds btn_upgrade; the
                    // rest of the method uses these names.
                    AppCompatButton primaryButton = (AppCompatButton) AccessibilityHelper.findChildView(contentView, R.id.btn_restore);
                    if (primaryButton != null) {
                        contentMissingId = R.id.btn_upgrade;
                        AppCompatButton secondaryButton = (AppCompatButton) AccessibilityHelper.findChildView(contentView, R.id.btn_upgrade);
                        if (secondaryButton != null) {
                            contentMissingId = R.id.close_image;
                            ImageView closeImage = (ImageView) AccessibilityHelper.findChildView(contentView, R.id.close_image);
                            if (closeImage != null) {
                                contentMissingId = R.id.fragment_container;
                                if ((LinearLayout) AccessibilityHelper.findChildView(contentView, R.id.fragment_container) != null) {
                                    contentMissingId = R.id.image_timer;
                                    if ((ImageView) AccessibilityHelper.findChildView(contentView, R.id.image_timer) != null) {
                                        contentMissingId = R.id.layout_timer;
                                        LinearLayout timerContainer = (LinearLayout) AccessibilityHelper.findChildView(contentView, R.id.layout_timer);
                                        if (timerContainer != null) {
                                            // main_constraint, pro_top_layout,
                                            // upgrade_middle_layout and upgrade_lower_layout are
                                            // not null-checked, so their absence does not throw,
                                            // and none of them goes into the binding.
                                            ConstraintLayout constraintContainer = (ConstraintLayout) AccessibilityHelper.findChildView(contentView, R.id.main_constraint);
                                            contentMissingId = R.id.offer_container;
                                            LinearLayout offerContainer = (LinearLayout) AccessibilityHelper.findChildView(contentView, R.id.offer_container);
                                            if (offerContainer != null) {
                                                contentMissingId = R.id.offer_text;
                                                if ((TextView) AccessibilityHelper.findChildView(contentView, R.id.offer_text) != null) {
                                                    LinearLayout upperLayout = (LinearLayout) AccessibilityHelper.findChildView(contentView, R.id.pro_top_layout);
                                                    LinearLayout middleLayout = (LinearLayout) AccessibilityHelper.findChildView(contentView, R.id.upgrade_middle_layout);
                                                    contentMissingId = R.id.upgrade_konfetti;
                                                    KonfettiView konfetti = (KonfettiView) AccessibilityHelper.findChildView(contentView, R.id.upgrade_konfetti);
                                                    if (konfetti != null) {
                                                        LinearLayout lowerLayout = (LinearLayout) AccessibilityHelper.findChildView(contentView, R.id.upgrade_lower_layout);
                                                        contentMissingId = R.id.upgrade_indicator;
                                                        CircleIndicator indicator = (CircleIndicator) AccessibilityHelper.findChildView(contentView, R.id.upgrade_indicator);
                                                        if (indicator != null) {
                                                            contentMissingId = R.id.upgrade_pager;
                                                            ViewPager pager = (ViewPager) AccessibilityHelper.findChildView(contentView, R.id.upgrade_pager);
                                                            if (pager != null) {
                                                                contentMissingId = R.id.view_bottom;
                                                                View bottomView = AccessibilityHelper.findChildView(contentView, R.id.view_bottom);
                                                                if (bottomView != null) {
                                                                    RelativeLayout contentRoot = (RelativeLayout) contentView;
                                                                    // Only the views used later go into the binding;
                                                                    // background_pro, fragment_container, image_timer
                                                                    // and offer_text must exist but are not kept.
                                                                    ProUpgradeContentBinding content = new ProUpgradeContentBinding(primaryButton, secondaryButton, closeImage,
                                                                            timerContainer, offerContainer, konfetti, indicator, pager, bottomView);
                                                                    this.binding = new BindingHolder(coordinator, 1, content);
                                                                    setContentView(coordinator);
                                                                    ReminderUtils.applyNavigationBarColor(this);
                                                                    ((CoordinatorLayout.LayoutParams) findViewById(R.id.appbar).getLayoutParams()).topMargin = 0;
                                                                    getWindow().setStatusBarColor(Color.TRANSPARENT);
                                                                    // The layout extends
                                                                    // under the status bar, and the OR keeps any flags
                                                                    // already set.
                                                                    getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                                                                    // With extras present, getInt returns 0 when the key
                                                                    // is absent, so the pager starts at page 0; with no
                                                                    // extras at all, pagePosition stays null.
                                                                    Bundle extras = getIntent().getExtras();
                                                                    if (extras != null) {
                                                                        pagePosition = Integer.valueOf(extras.getInt("pagePosition"));
                                                                    } else {
                                                                        pagePosition = null;
                                                                    }
                                                                    // When the remote boolean beveragesUnlocked is true,
                                                                    // a positive position moves back by one, for example
                                                                    // 3 becomes 2; 0 and null are left unchanged.
                                                                    if (PurchaseManager.getInstance().getBoolean("beveragesUnlocked")
                                                                            && pagePosition != null && pagePosition.intValue() > 0) {
                                                                        pagePosition = Integer.valueOf(pagePosition.intValue() - 1);
                                                                    }
                                                                    // Cleared on every opening of this screen, before
                                                                    // any listener is wired.
                                                                    SharedPrefsUtils.putBoolean((SharedPreferences) getPreferencesHelper().source, "shouldShowPaywall", false);
                                                                    // This read-and-check of binding repeats before each
                                                                    // use below; on this path it cannot throw, since
                                                                    // binding was assigned above.
                                                                    BindingHolder holder = this.binding;
                                                                    if (holder == null) {
                                                                        ParamChecks.throwUninitialized("binding");
                                                                        throw null;
                                                                    }
                                                                    ((ProUpgradeContentBinding) holder.content).primaryButton.setOnClickListener(new ProUpgradeClickListener(this, 0));
                                                                    holder = this.binding;
                                                                    if (holder == null) {
                                                                        ParamChecks.throwUninitialized("binding");
                                                                        throw null;
                                                                    }
                                                                    ((ProUpgradeContentBinding) holder.content).secondaryButton.setOnClickListener(new ProUpgradeClickListener(this, 1));
                                                                    holder = this.binding;
                                                                    if (holder == null) {
                                                                        ParamChecks.throwUninitialized("binding");
                                                                        throw null;
                                                                    }
                                                                    ((ProUpgradeContentBinding) holder.content).closeImage.setOnClickListener(new ProUpgradeClickListener(this, 2));
                                                                    if (showsPaywallFragment) {
                                                                        MultiPurposeHolder fragmentHelper = this.fragmentHelper;
                                                                        if (fragmentHelper == null) {
                                                                            ParamChecks.throwUninitialized("fragmentHelper");
                                                                            throw null;
                                                                        }
                                                                        fragmentHelper.showFragment(UpgradeFragment.class, true);
                                                                        holder = this.binding;
                                                                        if (holder == null) {
                                                                            ParamChecks.throwUninitialized("binding");
                                                                            throw null;
                                                                        }
                                                                        ((ProUpgradeContentBinding) holder.content).bottomView.setVisibility(View.GONE);
                                                                    } else {
                                                                        MultiPurposeHolder fragmentHelper = this.fragmentHelper;
                                                                        if (fragmentHelper == null) {
                                                                            ParamChecks.throwUninitialized("fragmentHelper");
                                                                            throw null;
                                                                        }
                                                                        fragmentHelper.showFragment(PlanCardsFragment.class, true);
                                                                    }
                                                                    holder = this.binding;
                                                                    if (holder == null) {
                                                                        ParamChecks.throwUninitialized("binding");
                                                                        throw null;
                                                                    }
                                                                    ((ProUpgradeContentBinding) holder.content).pager.setAdapter(new ProUpgradeIntroAdapter(this));
                                                                    holder = this.binding;
                                                                    if (holder == null) {
                                                                        ParamChecks.throwUninitialized("binding");
                                                                        throw null;
                                                                    }
                                                                    ProUpgradeContentBinding pages = (ProUpgradeContentBinding) holder.content;
                                                                    pages.indicator.setViewPager(pages.pager);
                                                                    holder = this.binding;
                                                                    if (holder == null) {
                                                                        ParamChecks.throwUninitialized("binding");
                                                                        throw null;
                                                                    }
                                                                    ((ProUpgradeContentBinding) holder.content).pager.addOnPageChangeListener(new PageChangeListener(this, 1));
                                                                    holder = this.binding;
                                                                    if (holder == null) {
                                                                        ParamChecks.throwUninitialized("binding");
                                                                        throw null;
                                                                    }
                                                                    ViewPager viewPager = ((ProUpgradeContentBinding) holder.content).pager;
                                                                    // Requires a resolved position: with no extras, pagePosition
                                                                    // is null and this check throws.
                                                                    ParamChecks.checkNotNull(pagePosition);
                                                                    // Unboxes pagePosition, which may already have been
                                                                    // moved back by the beveragesUnlocked step.
                                                                    viewPager.setCurrentItem(pagePosition);
                                                                    // Auto-scrolling only starts when the pager opens on
                                                                    // page 0; for example, extras with pagePosition 1
                                                                    // and beveragesUnlocked true give 0 and start it.
                                                                    // The task first runs after 3000 ms and then every
                                                                    // 3000 ms on the Timer's own thread, and the new
                                                                    // Timer replaces the one made in the constructor.
                                                                    if (pagePosition.intValue() == 0) {
                                                                        Timer timer = new Timer();
                                                                        this.timer = timer;
                                                                        timer.schedule(new ViewPagerScrollTimerTask(this, 2), 3000L, 3000L);
                                                                    }
                                                                    // A non-empty billing error is shown as a short
                                                                    // toast.
                                                                    String error = getIabHelper().error;
                                                                    // Throws if the helper's error is null; an empty
                                                                    // string shows no toast.
                                                                    ParamChecks.checkExpressionNotNull("getError(...)", error);
                                                                    if (error.length() > 0) {
                                                                        String error2 = getIabHelper().error;
                                                                        ParamChecks.checkExpressionNotNull("getError(...)", error2);
                                                                        Toast.makeText(this, error2, Toast.LENGTH_SHORT).show();
                                                                    }
                                                                    ((SharedPreferences) getPreferencesHelper().source).edit().putLong("proActivityLastOpenedTime", Calendar.getInstance().getTimeInMillis()).apply();
                                                                    // Remaining offer time in milliseconds; with no
                                                                    // stored end time the default 0 leaves minus the
                                                                    // current time, which is negative. For example, an
                                                                    // end time 30000 ms before now gives -30000.
                                                                    long timeLeft = ((SharedPreferences) getPreferencesHelper().source).getLong("timerProTimerEndTime", 0L) - Calendar.getInstance().getTimeInMillis();
                                                                    // A negative remainder turns both the timed price
                                                                    // and the pro timer off; exactly 0 leaves them as
                                                                    // stored.
                                                                    if (timeLeft < 0L) {
                                                                        getPreferencesHelper().setTimedPriceActive(false);
                                                                        getPreferencesHelper().setProTimerEnabled(false);
                                                                    }
                                                                    // With a timed price, the timer, confetti and offer
                                                                    // views are shown and the primary
                                                                    // button is hidden. Without one, the
                                                                    // offer is hidden and the primary button shown.
                                                                    if (getPreferencesHelper().isTimedPriceActive()) {
                                                                        holder = this.binding;
                                                                        if (holder == null) {
                                                                            ParamChecks.throwUninitialized("binding");
                                                                            throw null;
                                                                        }
                                                                        ((ProUpgradeContentBinding) holder.content).timerContainer.setVisibility(View.VISIBLE);
                                                                        holder = this.binding;
                                                                        if (holder == null) {
                                                                            ParamChecks.throwUninitialized("binding");
                                                                            throw null;
                                                                        }
                                                                        ((ProUpgradeContentBinding) holder.content).konfetti.setVisibility(View.VISIBLE);
                                                                        holder = this.binding;
                                                                        if (holder == null) {
                                                                            ParamChecks.throwUninitialized("binding");
                                                                            throw null;
                                                                        }
                                                                        ((ProUpgradeContentBinding) holder.content).offerContainer.setVisibility(View.VISIBLE);
                                                                        // Throws, naming proActivityVM, if the view model
                                                                        // was not set.
                                                                        UpgradeViewModel upgradeViewModel = this.viewModel;
                                                                        if (upgradeViewModel == null) {
                                                                            ParamChecks.throwUninitialized("proActivityVM");
                                                                            throw null;
                                                                        }
                                                                        // A countdown is created only when the view model
                                                                        // holds none, so a recreated activity that gets the
                                                                        // same view model back does not start a second one.
                                                                        if (upgradeViewModel.prices == null) {
                                                                            // The start value is capped at 61000 ms: a remainder
                                                                            // of 0 gives 61000, 45000 stays 45000, and 120000
                                                                            // becomes 61000.
                                                                            if (timeLeft == 0L) {
                                                                                upgradeViewModel.liveData.setValue(61000L);
                                                                            } else {
                                                                                upgradeViewModel.liveData.setValue(Long.valueOf(Math.min(timeLeft, 61000L)));
                                                                            }
                                                                            // The value is read back from liveData and must be
                                                                            // non-null before it is passed to
                                                                            // CountdownTimerTask.
                                                                            Object remaining = upgradeViewModel.liveData.getValue();
                                                                            ParamChecks.checkNotNull(remaining);
                                                                            (upgradeViewModel.prices = new CountdownTimerTask(upgradeViewModel, ((Number) remaining).longValue(), 0)).start();
                                                                        }
                                                                        holder = this.binding;
                                                                        if (holder == null) {
                                                                            ParamChecks.throwUninitialized("binding");
                                                                            throw null;
                                                                        }
                                                                        ((ProUpgradeContentBinding) holder.content).primaryButton.setVisibility(View.GONE);
                                                                    } else {
                                                                        holder = this.binding;
                                                                        if (holder == null) {
                                                                            ParamChecks.throwUninitialized("binding");
                                                                            throw null;
                                                                        }
                                                                        ((ProUpgradeContentBinding) holder.content).offerContainer.setVisibility(View.GONE);
                                                                        holder = this.binding;
                                                                        if (holder == null) {
                                                                            ParamChecks.throwUninitialized("binding");
                                                                            throw null;
                                                                        }
                                                                        ((ProUpgradeContentBinding) holder.content).primaryButton.setVisibility(View.VISIBLE);
                                                                    }
                                                                    // The caller receives RESULT_CANCELED unless a later
                                                                    // call replaces it.
                                                                    setResult(RESULT_CANCELED);
                                                                    // Logged with an empty bundle each time this screen
                                                                    // finishes its setup.
                                                                    FirebaseHelper.getInstance().logEvent("pro_page_opened", new Bundle());
                                                                    return;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when the content view exists but one of its checked children does not;
                // the message carries the full resource name of contentMissingId.
                String message = "Missing required view with ID: ".concat(contentView.getResources().getResourceName(contentMissingId));
                throw new NullPointerException(message);
            }
            // Reached only when the appbar exists but the content view does not.
            missingId = R.id.content_pro_upgrade;
        }
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        // Cancels the current Timer before the activity is destroyed so the scroll task stops, and
        // purge drops cancelled tasks from its queue.
        this.timer.cancel();
        this.timer.purge();
        super.onDestroy();
    }

    /** getPreferencesHelper under the name the click listener uses. */
    public final AppSettings getSettings() {
        // Delegates, so it throws in the same case as getPreferencesHelper.
        return getPreferencesHelper();
    }

    public final AppSettings getPreferencesHelper() {
        AppSettings preferencesHelper = this.preferencesHelper;
        // Before onCreate stores the settings, throwUninitialized is called; the throw null after
        // it raises a NullPointerException if that call returns.
        if (preferencesHelper != null) {
            return preferencesHelper;
        }
        ParamChecks.throwUninitialized("preferencesHelper");
        throw null;
    }
}
