/*
 * Requests the splash native ad through an AdLoader built with the unit id from remote config. The
 * success handler stores the ad and its load time, resets clickTracked, clears isLoading and moves
 * the registry on to the next load. onDismissListener runs whatever callback holds at the moment
 * of dismissal, and does nothing while it is null.
 */
package ads

import android.content.Context
import app.billing.ReminderUtils
import app.config.RemoteConfig
import app.dispatch.AdLoadRequest
import app.dispatch.LoaderHolder
import app.loading.AdRequestHolder
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.lannero.drinkwaterreminder.AdsApp

/**
 * Loads the splash native ad. [callback] goes on after the ad; [onDismissListener] does the same
 * when the ad is dismissed by itself (remote config autoDismissNative).
 */
class NativeAdLoader : AdRequestHolder() {
    fun interface OnDismissListener {
        fun onDismiss()
    }

    var ad: NativeAd? = null
    var nativeAd: NativeAd? by this::ad
    var loadTime = 0L
    var callback: AdLoadRequest? = null
    var clickTracked = false
    val onDismissListener = OnDismissListener { callback?.run() }

    val isLoaded: Boolean
        get() = ad != null

    override fun load(context: Context) {
        if (isLoading) return
        val app = context.applicationContext as AdsApp
        // isLoaded depends only on ad being non-null, so a held ad is reused until something sets
        // ad to null.
        if (isLoaded) {
            app.registry.loadNext()
            return
        }
        isLoading = true
        // Captured once before the request, so the loaded log and AdLoadListener measure from the
        // same start.
        val startTime = System.currentTimeMillis()
        AdLoader.Builder(context, RemoteConfig.getInstance().getString("nativeAdUnit"))
            .forNativeAd { nativeAd ->
                ReminderUtils.logAdLoaded("Native", startTime, null)
                ad = nativeAd
                loadTime = System.currentTimeMillis()
                clickTracked = false
                isLoading = false
                app.registry.loadNext()
            }
            .withAdListener(AdLoadListener(1, startTime, LoaderHolder(this, context), this))
            .build()
            .loadAd(AdRequest.Builder().build())
    }
}
