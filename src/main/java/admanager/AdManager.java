package admanager;

import android.content.Context;

import app.loading.AdRequestHolder;

import java.util.ArrayDeque;

/**
 * The splash ad registry: nativeLoader holds the native loader and interstitialLoader the
 * interstitial loader. Loads run one after the other: each loader calls loadNext when it is done.
 */
public final class AdManager {
    public Object nativeLoader;
    public Object interstitialLoader;
    public boolean isShowingAd;
    private final ArrayDeque<AdRequestHolder> queue = new ArrayDeque<>();
    private Context context;

    /** Queues the native ad first, then the interstitial, and starts the first load. */
    public void loadAds(Context context) {
        // The application context is kept, so a later loadNext from a loader callback does not
        // hold on to the calling screen.
        this.context = context.getApplicationContext();
        // Clearing drops entries left from an earlier call, so every call queues native first,
        // then interstitial.
        queue.clear();
        queue.add((AdRequestHolder) nativeLoader);
        queue.add((AdRequestHolder) interstitialLoader);
        loadNext();
    }

    /**
     * An empty queue does nothing, so calls after the last loader have no effect.
     */
    public void loadNext() {
        AdRequestHolder next = queue.poll();
        if (next != null) {
            next.load(context);
        }
    }
}
