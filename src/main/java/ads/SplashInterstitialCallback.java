package ads;

import app.dispatch.AdLoadRequest;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * The splash interstitial's callback: once the ad is closed, or could not be shown, it counts as
 * shown and the splash goes on through the request.
 */
public final class SplashInterstitialCallback extends FullScreenContentCallback {
    public final InterstitialAdLoader loader;
    public final AdLoadRequest request;

    public SplashInterstitialCallback(InterstitialAdLoader loader, AdLoadRequest request) {
        this.loader = loader;
        this.request = request;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // shown is set before the request runs, so isLoaded is already false. The ad is dropped
        // because an interstitial is shown only once.
        loader.setShown(true);
        loader.setAd(null);
        request.run();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        // A failed show is handled like a dismissal, so the splash goes on either way.
        onAdDismissedFullScreenContent();
    }
}
