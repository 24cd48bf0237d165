/*
 * Receives the result of an interstitial load for an InterstitialAdLoader and logs a failure or
 * load event to analytics. Either way it releases the AdRequestHolder's isLoading flag and asks
 * the app's ad manager for the next load, so the chain goes on after success and failure alike.
 */
package ads

import android.content.Context
import android.os.Bundle
import com.lannero.drinkwaterreminder.AdsApp
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import app.analytics.FirebaseHelper
import app.dispatch.LoaderHolder
import app.loading.AdRequestHolder
import app.billing.ReminderUtils
import kotlin.math.roundToInt

internal class InterstitialCallback(
    val startTime: Long,
    val holder: InterstitialAdLoader,
    val loader: LoaderHolder,
) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        val error = adError.message
        val endTime = System.currentTimeMillis()

        val format = "Interstitial"

        FirebaseHelper.analytics().logEvent(
            "ad_failed",
            Bundle().apply {
                putString("format", format)
                putString("error", error)
                // Duration in whole seconds, rounded and capped at 10: 700 ms becomes 1, and
                // 15,000 ms becomes 10.
                val calcDuration = ((endTime - startTime) / 1000f).roundToInt()
                putString("loadDuration", (if (calcDuration > 10) 10 else calcDuration).toString())
            }
        )

        // A failed load leaves no ad to show, even if an older one was held.
        holder.interstitialAd = null

        (loader.adLoader as AdRequestHolder).isLoading = false

        val context = loader.context as Context

        ((context.applicationContext) as AdsApp).adManager().loadNext()
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        val format = "Interstitial"

        ReminderUtils.logAdLoaded(format, startTime, null)

        holder.interstitialAd = interstitialAd
        holder.loadedAt = System.currentTimeMillis()
        // The fresh ad is timestamped and marked as not yet shown.
        holder.shown = false

        (loader.adLoader as AdRequestHolder).isLoading = false

        val context = loader.context as Context
        ((context.applicationContext) as AdsApp).adManager().loadNext()
    }
}
