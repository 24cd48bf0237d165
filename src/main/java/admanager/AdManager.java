package admanager;

import android.content.Context;

import app.loading.AdRequestHolder;

import java.util.ArrayDeque;

/**
 * The splash ad registry. The names are swapped, as the callers use them: interstitialLoader
 * holds the native loader (ads.InterstitialAdLoader) and nativeLoader the interstitial loader
 * (ads.NativeAdLoader). Loads run one after the other: each loader calls loadNext when it is done.
 */
public final class AdManager {
    public Object interstitialLoader;
    public Object nativeLoader;
    public boolean isShowingAd;
    private final ArrayDeque<AdRequestHolder> queue = new ArrayDeque<>();
    private Context context;

    /** Queues the native ad first, then the interstitial, and starts the first load. */
    public void loadAds(Context context) {
        this.context = context.getApplicationContext();
        queue.clear();
        queue.add((AdRequestHolder) interstitialLoader);
        queue.add((AdRequestHolder) nativeLoader);
        loadNext();
    }

    public void loadNext() {
        AdRequestHolder next = queue.poll();
        if (next != null) {
            next.load(context);
        }
    }
}
