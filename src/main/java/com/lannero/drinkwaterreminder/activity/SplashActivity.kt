/*
 * Shows the splash screen with a countdown and a splash ad, or goes straight on to the next
 * screen. onCreate uses the splash layout only for a user who is not pro, whose introShown flag is
 * false, who has permissions and whose application is an AdsApp. Everyone else goes to
 * launchNextScreen at once. The countdown timer started there is cancelled in onPause and
 * onDestroy and started again in onResume. showAd uses the ad registry held by AdsApp, and
 * launchNextScreen picks MainActivity, the intro or the permission screen from the same flag and
 * permission check.
 */
package com.lannero.drinkwaterreminder.activity

import config.RemoteConfig

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView

import app.billing.AppSettings
import app.billing.PermissionChecker
import app.billing.ReminderUtils
import app.dispatch.AdLoadRequest
import app.splash.ConsentActivity
import app.splash.SplashCountDownTimer
import app.ui.ClickActionListener

import ads.NativeAdLoader
import ads.InterstitialAdLoader
import ads.SplashInterstitialCallback

import app.actions.ActionListener

import com.android.MainActivity.activity
import com.lannero.drinkwaterreminder.AdsApp
import com.lannero.drinkwaterreminder.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.progressindicator.LinearProgressIndicator

import app.provider.NextScreenRunnable

import kotlin.math.roundToInt

class SplashActivity : ConsentActivity() {
    /**
     * Null when onCreate skipped the splash, so the safe calls in the lifecycle methods then do
     * nothing.
     */
    var countDownTimer: SplashCountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        activity.Init(this)
        // Set before super.onCreate and cleared in onDestroy, so the companion flag is true for
        // this activity's whole life.
        isActive = true
        super.onCreate(savedInstanceState)

        val settings = AppSettings.getInstance(this)
        if (!settings.isProUnlocked
            && !settings.preferences.getBoolean("introShown", true)
            && PermissionChecker.hasPermissions(this)
            && application is AdsApp
        ) {
            setContentView(R.layout.activity_splash)
            val app = application as AdsApp
            // Ads are requested here only when AdsApp reports that it is initialized.
            if (app.isInitialized) {
                app.registry.loadAds(this)
            }
            findViewById<LinearProgressIndicator>(R.id.progressIndicator)?.visibility =
                View.VISIBLE
            // The second timer argument is a tenth of the duration, so a splashDuration of 3000
            // gives 300.
            val splashDuration = RemoteConfig.getInstance().getLong("splashDuration")
            countDownTimer =
                SplashCountDownTimer(splashDuration, splashDuration / 10, this).also { it.start() }
        } else {
            launchNextScreen()
        }
    }

    override fun onResume() {
        super.onResume()
        // Starts the timer again on return from onPause; onCreate has already started it once.
        countDownTimer?.start()
    }

    override fun onPause() {
        super.onPause()
        countDownTimer?.cancel()
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        isActive = false
        super.onDestroy()
    }

    /**
     * True when either the interstitial loader or the native loader holds a loaded ad.
     */
    fun hasAdsLoaded(): Boolean {
        val registry = (application as AdsApp).registry
        return (registry.interstitialLoader as InterstitialAdLoader).isLoaded ||
                (registry.nativeLoader as NativeAdLoader).isLoaded
    }

    fun showAd() {
        val adsApp = application as AdsApp
        val adContainer = findViewById<View>(R.id.adContainer) as ViewGroup
        val nextScreen = NextScreenRunnable(26, this)
        val registry = adsApp.registry
        // Prevents a second ad while one is on screen; both branches below set this flag before
        // they show anything.
        if (registry.isShowingAd) {
            return
        }
        val request = AdLoadRequest(registry, nextScreen, 13, false)
        // The loader in registry.nativeLoader is tried first and rendered as a native view.
        // registry.interstitialLoader is used only when this one has nothing loaded.
        val nativeLoader = registry.nativeLoader as NativeAdLoader
        if (nativeLoader.isLoaded) {
            registry.isShowingAd = true
            ReminderUtils.logAdShown("Native", nativeLoader.loadTime)
            // The same request goes to the loader here and to the close button's listener at the
            // end.
            nativeLoader.callback = request
            val adView = layoutInflater.inflate(R.layout.layout_native_ad, null) as NativeAdView
            val headlineView = adView.findViewById<TextView>(R.id.headlineTextView)
            headlineView.text = nativeLoader.ad!!.headline
            adView.headlineView = headlineView
            val iconView = adView.findViewById<ImageView>(R.id.iconImageView)
            iconView.setImageDrawable(nativeLoader.ad!!.icon?.drawable)
            adView.iconView = iconView
            val ctaView = adView.findViewById<AppCompatButton>(R.id.ctaButton)
            var cta = nativeLoader.ad!!.callToAction
            // A missing call-to-action falls back to the install_now string.
            if (cta == null) {
                cta = adContainer.resources.getString(R.string.install_now)
            }
            ctaView.text = cta
            adView.callToActionView = ctaView
            val mediaView = adView.findViewById<MediaView>(R.id.mediaView)
            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            // Without media content the media view keeps its layout height.
            if (nativeLoader.ad?.mediaContent != null) {
                val screenWidth = adContainer.resources.displayMetrics.widthPixels
                var ratio: Float
                // Height is the screen width divided by the aspect ratio, and the ratio has a
                // floor. In the extended layout the floor is 0.95, so a width of 1080 and a ratio
                // of 0.5 give 1080 / 0.95 ≈ 1137 pixels. Otherwise the floor is 4/3, so a ratio of
                // 1.0 gives 1080 / (4/3) = 810. A ratio above its floor is used unchanged.
                if (RemoteConfig.getInstance().isEnabled("nativeLayoutExtend")) {
                    ratio = nativeLoader.ad?.mediaContent!!.aspectRatio
                    if (ratio < 0.95f) {
                        ratio = 0.95f
                    }
                    // The status bar becomes transparent, so the close button and the ad label
                    // move down by the top of the window's visible frame. The label also moves
                    // from the center to the right edge.
                    ReminderUtils.setTransparentStatusBar(this)
                    val closeBtn = adView.findViewById<ImageView>(R.id.closeImageView)
                    val closeParams = closeBtn.layoutParams as ViewGroup.MarginLayoutParams
                    closeParams.topMargin +=
                        Rect().also { window.decorView.getWindowVisibleDisplayFrame(it) }.top
                    closeBtn.layoutParams = closeParams
                    val adLabel = adView.findViewById<AppCompatTextView>(R.id.adTextView)
                    val labelParams = adLabel.layoutParams as RelativeLayout.LayoutParams
                    labelParams.topMargin +=
                        Rect().also { window.decorView.getWindowVisibleDisplayFrame(it) }.top
                    labelParams.removeRule(RelativeLayout.CENTER_HORIZONTAL)
                    labelParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    adLabel.layoutParams = labelParams
                } else {
                    ratio = nativeLoader.ad?.mediaContent!!.aspectRatio
                    if (ratio < 4.0f / 3.0f) {
                        ratio = 4.0f / 3.0f
                    }
                }
                mediaView.layoutParams.height =
                    (screenWidth.toFloat() / ratio).roundToInt()
            }
            adView.mediaView = mediaView
            adView.setNativeAd(nativeLoader.ad!!)
            adContainer.removeAllViews()
            adContainer.addView(adView)
            adView.findViewById<ImageView>(R.id.closeImageView)
                .setOnClickListener(ActionListener(nativeLoader, 4, request))
            return
        }
        val interstitialLoader = registry.interstitialLoader as InterstitialAdLoader
        // Reached only when no native ad is loaded; if no interstitial is loaded either, nothing
        // is shown and the flag stays unchanged.
        if (interstitialLoader.isLoaded) {
            registry.isShowingAd = true
            // The callback is set before show so that the full-screen events reach the request.
            interstitialLoader.ad
                ?.setFullScreenContentCallback(SplashInterstitialCallback(interstitialLoader, request))
            ReminderUtils.logAdShown("Interstitial", interstitialLoader.loadTime)
            interstitialLoader.ad?.show(this)
        }
    }

    /** Setup is done when the intro was finished and the permission step was passed. */
    fun hasCompletedSetup(): Boolean {
        val prefs = AppSettings.getInstance(this).preferences
        return !prefs.getBoolean("introShown", true) && PermissionChecker.hasPermissions(this)
    }

    fun launchNextScreen() {
        // Uses the same flag and permission test that onCreate requires before it shows the
        // splash.
        if (hasCompletedSetup()) goToMain() else goToSetup()
    }

    fun goToMain() {
        startActivity(Intent(this, MainActivity::class.java))
        // finish removes the splash from the back stack, so back from the next screen does not
        // return here.
        finish()
    }

    /** The intro first; once it is finished, the permission step. */
    fun goToSetup() {
        val prefs = AppSettings.getInstance(this).preferences
        // A true introShown flag leads to IntroActivity, and true is also the default when the
        // flag is unset; false leads to PermissionsActivity.
        val next = if (prefs.getBoolean("introShown", true)) IntroActivity::class.java else PermissionsActivity::class.java
        startActivity(Intent(this, next))
        finish()
    }

    /**
     * Left empty, so back is ignored while the splash is shown.
     */
    override fun onBackPressed() {
    }

    companion object {
        var isActive = false

        /**
         * Swaps the progress bar for the skip button and attaches its click listener; each lookup
         * is null-safe, so missing views are skipped.
         */
        fun showSkipButton(activity: SplashActivity) {
            activity.findViewById<AppCompatButton>(R.id.skipButton)?.visibility = View.VISIBLE
            activity.findViewById<LinearProgressIndicator>(R.id.progressIndicator)?.visibility =
                View.GONE
            activity.findViewById<AppCompatButton>(R.id.skipButton)?.setOnClickListener(
                ClickActionListener(6, activity)
            )
        }
    }
}
