package app.ui;

import android.animation.ValueAnimator;

import java.util.Locale;

/**
 * While the goal animates to a new value, shows the day's amount over the animated
 * goal and fills the bar with their ratio scaled to 0 to 1000.
 */
public final class ProgressAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int amount;
    public final DashboardFragment fragment;
    public final String suffix;

    public ProgressAnimationListener(DashboardFragment fragment, int amount, String suffix) {
        super();
        this.fragment = fragment;
        this.amount = amount;
        this.suffix = suffix;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        fragment.progressText.setText(String.format(Locale.getDefault(), "%d", amount) + "/" + String.format(Locale.getDefault(), "%d", animation.getAnimatedValue()) + suffix);
        // An animated value of 0 would divide by zero; amount 500 over 1000 gives 500.
        fragment.progressBar.setProgress((int) Math.round(((double) amount / (Integer) animation.getAnimatedValue()) * 1000));
    }
}
