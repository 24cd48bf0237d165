/*
 * One AdMob listener serves both banner and native ads, choosing its behavior from kind and
 * casting owner and holder to the types that kind expects: a BannerManager and its AdView for
 * banners, and the native loader objects for natives. Each callback logs a Firebase event, then
 * updates flags shared with the owning object: isLoading is cleared so the next load can start,
 * clickTracked limits click events, and either the banner refresh or the next loader in the chain
 * is triggered. startTime is compared with the callback time to report load durations.
 */
package ads

import android.content.Context
import android.os.Bundle
import com.lannero.drinkwaterreminder.AdsApp
import com.lannero.drinkwaterreminder.activity.MainActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import app.analytics.FirebaseHelper
import app.billing.ReminderUtils
import app.billing.AppSettings
import app.config.RemoteConfig
import app.dispatch.NativeLoaderHolder
import app.loading.AdRequestHolder
import kotlin.math.roundToInt

internal class AdLoadListener(
    /** 0 banner, 1 native. */
    val kind: Int,
    val startTime: Long,
    val owner: Any,
    val holder: Any,
) : AdListener() {
    override fun onAdClicked() {
        when (kind) {
            0 -> {
                super.onAdClicked()

                val owner = owner as BannerManager

                // Only the first click per loaded banner is logged; onAdLoaded resets clickTracked
                // when a new banner arrives.
                if (!owner.clickTracked) {
                    val format = "Banner"

                    FirebaseHelper.analytics().logEvent(
                        "ad_clicked",
                        Bundle().apply {
                            putString("format", format)
                        }
                    )

                    owner.clickTracked = true
                }
            }
            else -> {
                super.onAdClicked()

                val holder = holder as NativeAdLoader

                // For natives the once-only click flag lives on the NativeAdLoader held in holder,
                // not on owner.
                if (!holder.clickTracked) {
                    val format = "Native"

                    FirebaseHelper.analytics().logEvent(
                        "ad_clicked",
                        Bundle().apply {
                            putString("format", format)
                        }
                    )

                    holder.clickTracked = true
                }
            }
        }
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        when (kind) {
            0 -> {
        val error = adError.message
        val endTime = System.currentTimeMillis()
        val owner = owner as BannerManager

        val format = "Banner"

        FirebaseHelper.analytics().logEvent(
            "ad_failed",
            Bundle().apply {
                putString("format", format)
                putString("error", error)
                // Elapsed time in whole seconds, rounded and capped at 10: 2,600 ms gives 3, and
                // 12,400 ms gives 12, which is reported as "10".
                val calcDuration = ((endTime - startTime)/1000f).roundToInt()
                putString("loadDuration", (if(calcDuration > 10) 10 else calcDuration).toString())
            }
        )

        // Clearing the flag lets BannerManager.loadAd run again. The refresh timer is restarted
        // only while a container is attached and the activity is visible, and this is the retry
        // path. startRefresh does nothing if the timer is already running.
        owner.isLoading = false

        if (owner.container != null && MainActivity.activityVisible) {
            owner.startRefresh()
        }
            }
            else -> {
                val error = adError.message
                val endTime = System.currentTimeMillis()
                val owner = owner as NativeLoaderHolder

                val format = "Native"

                FirebaseHelper.analytics().logEvent(
                    "ad_failed",
                    Bundle().apply {
                        putString("format", format)
                        putString("error", error)
                        val calcDuration = ((endTime - startTime)/1000f).roundToInt()
                        putString("loadDuration", (if(calcDuration > 10) 10 else calcDuration).toString())
                    }
                )

                // owner's adLoader must be an AdRequestHolder; its isLoading flag is released
                // before deciding whether to retry.
                val requestHolder = owner.adLoader as AdRequestHolder

                requestHolder.isLoading = false

                val context = owner.context as Context

                // Inside the ads-free period (fewer hours since its start than
                // adsFreePeriodHours), or with regularOpenEnable off, the failed native is dropped
                // and the app's ad manager moves on to the next load. Otherwise the same request
                // holder retries at once.
                if (ReminderUtils.hoursBetween(
                        AppSettings.get(context).adsFreePeriodStart(), System.currentTimeMillis()
                    ) < RemoteConfig.getInstance().getLong("adsFreePeriodHours") ||
                    !RemoteConfig.getInstance().getBoolean("regularOpenEnable")) {
                    ((context.applicationContext) as AdsApp).adManager().loadNext()
                } else {
                    requestHolder.load(context)
                }
            }
        }
    }

    override fun onAdLoaded() {
        when (kind) {
            0 -> {
        val holder = holder as AdView
        val owner = owner as BannerManager

        val format = "Banner"

        ReminderUtils.logAdLoaded(format, startTime, null)

        // The view and its load time are stored first so attachAdView and BannerManager's one-hour
        // freshness checks see them.
        owner.bannerView = holder
        owner.loadedAt = System.currentTimeMillis()

        // With no container or a hidden activity, the banner is kept but not shown. The refresh
        // timer is stopped and refreshing is cleared so a later startRefresh can start it again.
        if (owner.container != null && MainActivity.activityVisible) {
            owner.attachAdView()

            owner.startRefresh()
        } else {
            owner.refreshTimer.cancel()
            owner.refreshing = false
        }

        owner.isLoading = false
        // A new banner may log its own first click.
        owner.clickTracked = false
            }
            else -> super.onAdLoaded()
        }
    }

    override fun onAdClosed() {
        when (kind) {
            1 -> {
                super.onAdClosed()

                val firebaseRemoteConfig = RemoteConfig.getInstance()

                // With autoDismissNative on, closing the ad destroys the native ad and notifies
                // the dismiss listener. The listener is read before the ad is dropped.
                if (firebaseRemoteConfig.getBoolean("autoDismissNative")) {
                    val holder = holder as NativeAdLoader

                    val listener = holder.onDismissListener

                    holder.nativeAd?.destroy()
                    holder.nativeAd = null

                    listener.onDismiss()
                }
            }
            else -> super.onAdClosed()
        }
    }
}
