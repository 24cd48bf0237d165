/*
 * Builds the achievements screen and keeps its ad banner in step with the fragment lifecycle.
 * onCreateView fills a nine-cell badge grid with images, captions and tooltips, then styles the
 * grid from the stored achievements. It also shows the all-time intake against its current goal
 * bracket as text, a level icon and a progress bar, and may reveal a rating row. onResume either
 * attaches the application's banner or tears down one attached earlier, and onPause stops its
 * refresh. The bannerAd field is the only state shared between these callbacks, and onResume
 * relies on the view that onCreateView returned.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lannero.drinkwaterreminder.AdsApp;
import com.lannero.drinkwaterreminder.R;

import ads.BannerManager;
import app.billing.AppSettings;
import app.billing.ReminderUtils;
import app.config.RemoteConfig;
import app.dialogs.RatingChangeListener;
import app.dispatch.AccessibilityHelper;
import app.garnelor.data.SettingsViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.model.UserStats;
import app.res.DrawableLoader;
import app.style.LayoutStyler;
import app.tooltip.TooltipClickListener;

import java.util.Locale;

public class AchievementsFragment extends Fragment {

    /**
     * Null until onResume first finds ads allowed. It then holds the banner owned by the
     * application object and keeps that reference even after the banner is destroyed.
     */
    public BannerManager bannerAd;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View fragmentView = inflater.inflate(R.layout.fragment_achievements, container, false);

        AppSettings settings = AppSettings.getInstance(fragmentView.getContext());
        Bundle arguments = getArguments();
        boolean tipShown = false;
        if (arguments != null) {
            tipShown = arguments.getBoolean("snack", false);
        }
        settings = AppSettings.getInstance(fragmentView.getContext());
        // The grid must hold at least nine children, and each must be a LinearLayout with
        // badge_img and badge_caption. getChildAt returns null past the end, so a shorter grid
        // fails with a NullPointerException in the loop.
        GridLayout gridLayout = fragmentView.findViewById(R.id.achievements_grid);
        // Badges are bound by position, so the case order below must match the order of cells in
        // the layout.
        for (int i = 0; i < 9; i += 1) {
            LinearLayout badgeItem = (LinearLayout) gridLayout.getChildAt(i);
            ImageView badgeImage = badgeItem.findViewById(R.id.badge_img);
            TextView badgeCaption = badgeItem.findViewById(R.id.badge_caption);

            Context context = gridLayout.getContext();
            AppSettings badgeSettings = AppSettings.getInstance(context);
            // Each case sets the badge image, the caption and a tooltip listener on the whole
            // cell.
            switch (i) {
                case 0:
                    badgeImage.setImageDrawable(DrawableLoader.getDrawable(context.getResources(), R.drawable.badge_first_strike, context.getTheme()));
                    badgeCaption.setText(R.string.badge_first_strike);
                    badgeItem.setOnClickListener(new TooltipClickListener(badgeItem, context.getString(R.string.badge_first_strike_desc)));
                    break;
                case 1:
                    badgeImage.setImageDrawable(DrawableLoader.getDrawable(context.getResources(), R.drawable.badge_glass_collector, context.getTheme()));
                    badgeCaption.setText(R.string.badge_glass_collector);
                    badgeItem.setOnClickListener(new TooltipClickListener(badgeItem, context.getString(R.string.badge_glass_collector_desc)));
                    break;
                case 2:
                    badgeImage.setImageDrawable(DrawableLoader.getDrawable(context.getResources(), R.drawable.badge_share, context.getTheme()));
                    badgeCaption.setText(R.string.badge_share);
                    badgeItem.setOnClickListener(new TooltipClickListener(badgeItem, context.getString(R.string.badge_share_desc)));
                    break;
                case 3:
                    badgeImage.setImageDrawable(DrawableLoader.getDrawable(context.getResources(), R.drawable.badge_high_five, context.getTheme()));
                    badgeCaption.setText(R.string.badge_high_five);
                    badgeItem.setOnClickListener(new TooltipClickListener(badgeItem, context.getString(R.string.badge_high_five_desc)));
                    break;
                case 4:
                    badgeImage.setImageDrawable(DrawableLoader.getDrawable(context.getResources(), R.drawable.badge_monthly_boss, context.getTheme()));
                    badgeCaption.setText(R.string.badge_monthly_boss);
                    // The tooltip adds the current daily goal and a unit label to the description,
                    // giving the description text followed by " 2000" and the label when the goal
                    // is 2000. The text is built once here and does not change if the goal changes
                    // later.
                    String achievement = context.getString(R.string.badge_monthly_boss_desc) + " " + badgeSettings.getDailyGoal() + ReminderUtils.getUnitLabel(context, 2);
                    badgeItem.setOnClickListener(new TooltipClickListener(badgeItem, achievement));
                    break;
                case 5:
                    badgeImage.setImageDrawable(DrawableLoader.getDrawable(context.getResources(), R.drawable.badge_devotion, context.getTheme()));
                    badgeCaption.setText(R.string.badge_devotion);
                    badgeItem.setOnClickListener(new TooltipClickListener(badgeItem, context.getString(R.string.badge_devotion_desc)));
                    break;
                case 6:
                    badgeImage.setImageDrawable(DrawableLoader.getDrawable(context.getResources(), R.drawable.badge_chain_master, context.getTheme()));
                    badgeCaption.setText(R.string.badge_chain_master);
                    badgeItem.setOnClickListener(new TooltipClickListener(badgeItem, context.getString(R.string.badge_chain_master_desc)));
                    break;
                case 7:
                    badgeImage.setImageDrawable(DrawableLoader.getDrawable(context.getResources(), R.drawable.badge_water_lord, context.getTheme()));
                    badgeCaption.setText(R.string.badge_water_lord);
                    // Built the same way as the case 4 text: the description, a space, the daily
                    // goal and the unit label.
                    String achievement2 = context.getString(R.string.badge_water_lord_desc) + " " + badgeSettings.getDailyGoal() + ReminderUtils.getUnitLabel(context, 2);
                    badgeItem.setOnClickListener(new TooltipClickListener(badgeItem, achievement2));
                    break;
                case 8:
                    badgeImage.setImageDrawable(DrawableLoader.getDrawable(context.getResources(), R.drawable.badge_aqua_hero, context.getTheme()));
                    badgeCaption.setText(R.string.badge_aqua_hero);
                    badgeItem.setOnClickListener(new TooltipClickListener(badgeItem, context.getString(R.string.badge_aqua_hero_desc)));
                    break;
            }
        }

        TextView allTimeAmount = fragmentView.findViewById(R.id.achievement_level_amount);
        ImageView allTimeBadge = fragmentView.findViewById(R.id.achievement_level_image);
        TextView allTimeGoal = fragmentView.findViewById(R.id.achievement_level_label);
        ProgressBar allTimeProgressBar = fragmentView.findViewById(R.id.achievement_level_progress);

        // Achievements come from the repository's user data when it loads. If it returns null, the
        // list kept in AppSettings is used instead.
        UserStats stats = new ViewModelProvider(this).get(SettingsViewModel.class).repository.loadUserData();
        LayoutStyler.apply(gridLayout, stats != null ? stats.achievements : settings.getAchievementsList());

        // The stored total is in metric units, since it is converted only when the imperial system
        // is selected. It defaults to 0.
        int allValue = settings.prefs.getInt("all_time_drunk_value", 0);
        int allValueUser = settings.isMetric() ? allValue : AppSettings.toImperial(allValue);
        // The bracket goal is rounded from the metric total first and converted afterwards. The
        // maximum shown in imperial is therefore the converted metric goal, not a goal rounded in
        // imperial units.
        int allValueMax = settings.isMetric() ? ReminderUtils.roundToGoalBracket(allValue) : AppSettings.toImperial(ReminderUtils.roundToGoalBracket(allValue));
        // Shows "current/goal" followed by the unit label, with both numbers formatted for the
        // default locale.
        allTimeAmount.setText(String.format(Locale.getDefault(), "%d", allValueUser) + "/" + String.format(Locale.getDefault(), "%d", allValueMax) + ReminderUtils.getUnitLabel(getContext(), 2));
        // Progress is measured within the current bracket, from its lower bound to the next goal
        allTimeProgressBar.setProgress(allValue > 5000 ? (allValue > 15000 ? (allValue > 50000 ? (allValue > 150000 ? (allValue > 500000 ? (int) Math.round((double) (allValue - 500000) / (ReminderUtils.roundToGoalBracket(allValue) - 500000) * 100.0) : (int) Math.round((double) (allValue - 150000) / (ReminderUtils.roundToGoalBracket(allValue) - 150000) * 100.0)) : (int) Math.round((double) (allValue - 50000) / (ReminderUtils.roundToGoalBracket(allValue) - 50000) * 100.0)) : (int) Math.round((double) (allValue - 15000) / (ReminderUtils.roundToGoalBracket(allValue) - 15000) * 100.0)) : (int) Math.round((double) (allValue - 5000) / (ReminderUtils.roundToGoalBracket(allValue) - 5000) * 100.0)) : (int) Math.round((double) allValue / ReminderUtils.roundToGoalBracket(allValue) * 100.0));
        Context context = fragmentView.getContext();
        // The level thresholds 5000, 15000, 50000, 150000 and 500000 are inclusive upper bounds,
        // the same ones the progress expression above uses to pick a bracket's lower bound. A
        // total of 20000 passes 15000 but not 50000, so it shows ic_level_3. Its progress is then
        // (20000 - 15000) divided by (roundToGoalBracket(20000) - 15000), times 100.
        Drawable allTimeDrawable = allValue <= 5000 ? DrawableLoader.getDrawable(context.getResources(), R.drawable.ic_level_1, context.getTheme()) : (allValue <= 15000 ? DrawableLoader.getDrawable(context.getResources(), R.drawable.ic_level_2, context.getTheme()) : (allValue <= 50000 ? DrawableLoader.getDrawable(context.getResources(), R.drawable.ic_level_3, context.getTheme()) : (allValue <= 150000 ? DrawableLoader.getDrawable(context.getResources(), R.drawable.ic_level_4, context.getTheme()) : (allValue <= 500000 ? DrawableLoader.getDrawable(context.getResources(), R.drawable.ic_level_5, context.getTheme()) : DrawableLoader.getDrawable(context.getResources(), R.drawable.ic_level_6, context.getTheme())))));
        allTimeBadge.setImageDrawable(allTimeDrawable);
        allTimeGoal.setText(ReminderUtils.getGoalLabel(getResources(), allValue));
        SharedPreferences prefs = settings.prefs;
        // The rating row appears only when all three checks pass: the "showRatingEnabled"
        // preference (default true), shouldShowRating(), and a "ratingShownToday" flag that is not
        // set (default false).
        if (prefs.getBoolean("showRatingEnabled", true) && settings.shouldShowRating() && !prefs.getBoolean("ratingShownToday", false)) {
            fragmentView.findViewById(R.id.rating_layout).setVisibility(View.VISIBLE);
            RatingBar ratingBar = fragmentView.findViewById(R.id.ratingBar);
            ReminderUtils.fixRatingBarOffset(ratingBar);
            ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this, settings, 1));
        }
        Context context2 = getContext();
        // Applies the banner accessibility label under the same condition that onResume uses to
        // attach the banner.
        if (!AppSettings.getInstance(context2).isProUser() && RemoteConfig.getInstance().getBoolean("bannerEnable") && context2.getApplicationContext() instanceof AdsApp) {
            AccessibilityHelper.showBanner(fragmentView);
        }
        return fragmentView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Context context = getContext();
        // The three checks match the ones in onCreateView. The AdsApp check also guards the cast
        // to AdsApp on the next line.
        boolean supportsBanner = !AppSettings.getInstance(context).isProUser() && RemoteConfig.getInstance().getBoolean("bannerEnable") && context.getApplicationContext() instanceof AdsApp ? true : false;
        if (supportsBanner) {
            bannerAd = ((AdsApp) requireActivity().getApplication()).banner;
            ViewGroup viewGroup = requireView().findViewById(R.id.adContainer);
            // The early return skips the teardown branch below whenever the banner is attached.
            bannerAd.attachTo(viewGroup);
            return;
        }
        // Runs when ads are no longer allowed but a banner was attached earlier in this fragment's
        // life. The container is hidden and given zero height before the banner is destroyed.
        // bannerAd is not cleared, so this branch runs again on later resumes while ads stay off.
        if (bannerAd != null) {
            requireView().findViewById(R.id.adContainer).getLayoutParams().height = 0;
            requireView().findViewById(R.id.adContainer).setVisibility(View.INVISIBLE);
            bannerAd.destroy();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        BannerManager banner = bannerAd;
        // The banner is not destroyed here, only its refresh timer is cancelled and its refreshing
        // flag cleared. This lets onResume reattach the same banner.
        if (banner != null) {
            banner.refreshTimer.cancel();
            banner.refreshing = false;
        }
    }
}
