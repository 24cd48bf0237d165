/*
 * Keeps one AdMob banner for the app and moves it into whatever container the screen supplies.
 * attachTo either reuses a banner loaded less than an hour ago or starts loadAd. loadAd's
 * AdLoadListener later stores the banner, attaches it through attachAdView and starts the refresh
 * timer. isLoading, refreshing and clickTracked are shared with that listener and stop loads,
 * timer starts and click events from repeating.
 */
package ads

import android.os.Handler
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import app.billing.AppSettings
import app.billing.ReminderUtils
import app.config.RemoteConfig
import app.upgrade.RefreshTimer
import app.tasks.DelayedTask
import com.lannero.drinkwaterreminder.AdsApp
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class BannerManager(val app: AdsApp) {

    var container: ViewGroup? = null
    var bannerView: AdView? = null

    var isLoading = false

    var loadedAt = 0L

    var clickTracked = false

    @JvmField var refreshing = false

    fun destroy() {
        bannerView?.destroy()
        // A destroyed banner is never shown again: the next attach loads a new one and restarts
        // the refresh.
        bannerView = null

        refreshTimer.cancel()
        refreshing = false
    }

    fun loadAd() {
        // At most one request is in flight; AdLoadListener clears isLoading on both success and
        // failure.
        if (!isLoading) {
            val context = app

            if (!AppSettings.get(context).hasRemovedAds() &&
                RemoteConfig.getInstance().getBoolean("bannerEnable")) {
                // If the application is not an AdsApp, nothing loads and isLoading stays false.
                val application = context.applicationContext as? AdsApp
                application?.let {
                    isLoading = true
                    val adView = AdView(context)
                    adView.adUnitId = RemoteConfig.getInstance().getString("bannerAdUnit")
                    // The adaptive banner is sized to the screen width minus 16 dp, so a 360 dp
                    // wide screen asks for 344 dp.
                    val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                        context, context.resources.configuration.screenWidthDp - 16)
                    adView.setAdSize(adSize)
                    val startTime = System.currentTimeMillis()
                    adView.adListener = AdLoadListener(0, startTime, this, adView)
                    val adRequest = AdRequest.Builder().build()
                    adView.loadAd(adRequest)
                }
            }
        }
    }

    fun loadIfStale() {
        // One hour is 3,600,000 ms, so a banner loaded 59 minutes ago is kept and one loaded 61
        // minutes ago is reloaded.
        if (bannerView == null || System.currentTimeMillis() - loadedAt >= 3600_000) {
            loadAd()
        }
    }

    fun attachTo(parent: ViewGroup) {
        // The container is stored before any load so the listener can attach the banner once it
        // arrives.
        container = parent

        if (bannerView != null && System.currentTimeMillis() - loadedAt < 3_600_000L) {
            attachAdView()
            startRefresh()
        } else {
            loadAd()
        }
    }

    /**
     * Needs bannerView to be set. The banner is first taken out of any previous parent, since a
     * view can have only one parent. It is then sized to the ad's pixel height, faded in and added
     * after the existing child. Nothing happens if it is already the container's first child.
     */
    fun attachAdView() {
        val currentView = container?.getChildAt(0)

        if (currentView != bannerView) {
            if (bannerView!!.parent != null) {
                val parent = bannerView!!.parent as ViewGroup
                parent.removeView(bannerView)
            }

            container?.visibility = ViewGroup.VISIBLE

            container?.layoutParams?.height =
                bannerView!!.adSize!!.getHeightInPixels(bannerView!!.context)

            bannerView!!.animation = AnimationUtils.loadAnimation(bannerView!!.context, android.R.anim.fade_in)
            container?.addView(bannerView)

            if (currentView != null) {
                // an older banner is removed after a delay, anything else right away
                if (currentView is AdView) {
                    Handler().postDelayed(
                        DelayedTask(
                        this, 21, currentView), 500L)
                } else {
                    container!!.removeView(currentView)
                }
            }

            ReminderUtils.logAdShown("Banner", loadedAt)
        }
    }

    fun startRefresh() {
        // The refreshing flag means repeated calls from attachTo and the listener start the timer
        // only once.
        if (!refreshing) {
            refreshTimer.start()
            refreshing = true
        }
    }

    /**
     * The refresh rate is read from remote config once, when the manager is created.
     */
    @JvmField
    val refreshTimer =
        RefreshTimer(this, RemoteConfig.getInstance().getLong("bannerRefreshRate"), 1)
}
