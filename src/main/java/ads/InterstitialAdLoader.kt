/*
 * Requests the splash interstitial ad with the unit id read from remote config, unless a request
 * is already running or an unshown ad is held. In that second case the registry's next load starts
 * at once, so the load chain keeps moving without a new request.
 */
package ads

import android.content.Context
import app.config.RemoteConfig
import app.dispatch.LoaderHolder
import app.loading.AdRequestHolder
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.lannero.drinkwaterreminder.AdsApp

/**
 * Loads the splash interstitial ad. An ad counts as loaded until it has been shown.
 */
class InterstitialAdLoader : AdRequestHolder() {
    var ad: InterstitialAd? = null
    var loadTime = 0L
    /**
     * interstitialAd and loadedAt delegate to ad and loadTime, so reads and writes under either
     * name hit the same field.
     */
    var interstitialAd: InterstitialAd? by this::ad
    var loadedAt: Long by this::loadTime
    var shown = false

    val isLoaded: Boolean
        get() = ad != null && !shown

    override fun load(context: Context) {
        if (isLoading) return
        // isLoaded turns false once shown is set, so a shown ad is requested again instead of
        // reused.
        if (isLoaded) {
            (context.applicationContext as AdsApp).registry.loadNext()
            return
        }
        isLoading = true
        InterstitialAd.load(
            context, RemoteConfig.getInstance().getString("interstitialAdUnit"), AdRequest.Builder().build(),
            InterstitialCallback(System.currentTimeMillis(), this, LoaderHolder(this, context))
        )
    }
}
