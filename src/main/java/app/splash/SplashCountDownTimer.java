package app.splash;

import android.os.CountDownTimer;

import com.lannero.drinkwaterreminder.activity.SplashActivity;

/**
 * The splash countdown: shows the ad as soon as one is loaded; when the time is up without an ad,
 * the skip button replaces the progress bar.
 */
public final class SplashCountDownTimer extends CountDownTimer {
    public final SplashActivity activity;

    public SplashCountDownTimer(long millisInFuture, long countDownInterval, SplashActivity activity) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (activity.hasAdsLoaded()) {
            // Cancelled first so that no later tick and no onFinish shows the ad a second time.
            cancel();
            activity.showAd();
        }
    }

    @Override
    public void onFinish() {
        // One last check catches an ad that loaded after the final tick.
        if (activity.hasAdsLoaded()) {
            activity.showAd();
        } else {
            SplashActivity.Companion.showSkipButton(activity);
        }
    }
}
