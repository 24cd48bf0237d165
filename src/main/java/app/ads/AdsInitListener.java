/*
 * Handles the callback fired once the Mobile Ads SDK finishes starting up. It logs the startup
 * time to Firebase Analytics as a rounded, capped string and marks the app as initialized. It then
 * mutes ad audio and starts loading ads for whichever screen is active. startTime must be taken
 * before initialize is called, or the logged duration would miss part of the startup.
 */
package app.ads;

import app.analytics.FirebaseHelper;
import app.runtime.ParamChecks;

import android.os.Bundle;

import com.lannero.drinkwaterreminder.AdsApp;
import com.lannero.drinkwaterreminder.activity.MainActivity;
import com.lannero.drinkwaterreminder.activity.SplashActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class AdsInitListener implements OnInitializationCompleteListener {
    public final long startTime;
    public final AdsApp app;

    public AdsInitListener(long currentTimeMillis, AdsApp adsApp) {
        startTime = currentTimeMillis;
        app = adsApp;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        // Load time rounded to 100 ms steps, capped at 2000 ms
        int durationMs = Math.round((System.currentTimeMillis() - startTime) / 100f) * 100;
        // A 2460 ms startup would round to 2500 and is clipped here to 2000.
        if (durationMs > 2000) {
            durationMs = 2000;
        }
        FirebaseAnalytics analytics = FirebaseHelper.getAnalytics();
        String valueStr = String.valueOf(durationMs);
        Bundle bundle = new Bundle();
        ParamChecks.checkArgumentNotNull("value", valueStr);
        bundle.putString("loadDuration", valueStr);
        analytics.logEvent("admob_sdk_initialized", bundle);
        // Set before either load path below runs.
        app.initialized = true;
        MobileAds.setAppMuted(true);
        // The splash screen takes precedence: while it shows, the registry loads ads for the app;
        // otherwise a live main screen loads one ad through its loader; with neither, nothing is
        // loaded.
        if (SplashActivity.Companion.isActive()) {
            app.registry.loadAds(app);
        } else if (MainActivity.activityAlive) {
            app.getAdLoader().loadAd();
        }
    }
}
