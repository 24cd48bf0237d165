/*
 * Animates the amount just added. Each frame divides the animated value by 10 to get the shown
 * amount and shows it over the day's goal, converted when the units are not metric. It fills the
 * bar with their ratio scaled to 1000, and fades out and raises the added-amount label as the
 * value moves from startValue to endValue.
 */
package app.ui;

import android.animation.ValueAnimator;

import java.util.Locale;

import app.billing.AppSettings;

public final class GoalProgressAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int startValue;

    public final int endValue;

    public final String suffix;

    public final DashboardFragment fragment;

    public GoalProgressAnimationListener(DashboardFragment fragment, String suffix, int startValue,
                                         int endValue) {
        super();
        this.fragment = fragment;
        this.suffix = suffix;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int maxProgress = this.fragment.settings.isMetric() ? fragment.goalViewModel.log.goal : AppSettings.convertGoal(fragment.goalViewModel.log.goal);
        // An animated value of 15000 shows as 1500; with a goal of 2000 the text reads "1500/2000"
        // plus the suffix.
        String text = String.format(Locale.getDefault(), "%d", (Integer) animation.getAnimatedValue() / 10) + "/" + String.format(Locale.getDefault(), "%d", maxProgress) + suffix;
        fragment.progressText.setText(text);

        // Continuing the example, 1500 / 2000 * 1000 gives a progress of 750.
        int progress = Math.round((Integer) animation.getAnimatedValue() / 10.0F / maxProgress * 1000.0F);
        fragment.progressBar.setProgress(progress);

        this.fragment.displayedGoal = maxProgress;
        int animatedValue = (Integer) animation.getAnimatedValue();
        float range = this.endValue - this.startValue;
        // Alpha falls from 1 at startValue to 0 at endValue, while the label moves from 0 up to
        // -90 pixels.
        fragment.addedAmountText.setAlpha(1.0f - (animatedValue - this.startValue) / range);
        this.fragment.addedAmountText.setTranslationY(((Integer) animation.getAnimatedValue() - this.startValue) / range * -90.0f);
    }
}
