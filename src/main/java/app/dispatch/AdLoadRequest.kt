package app.dispatch

import admanager.AdManager
import app.provider.NextScreenRunnable

/**
 * Runs when a splash ad is finished (closed or failed to show): the registry may show an ad
 * again and the splash goes on through [next].
 */
class AdLoadRequest(
    val registry: AdManager,
    val next: NextScreenRunnable,
    val kind: Int,
    val flag: Boolean,
) : Runnable {
    override fun run() {
        // Cleared before next runs, so whatever next starts sees no ad in progress.
        registry.isShowingAd = false
        next.run()
    }
}
