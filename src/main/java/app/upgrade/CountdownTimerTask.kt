package app.upgrade

import android.app.Application
import android.os.CountDownTimer
import ads.BannerManager
import app.billing.AppSettings

/**
 * A CountDownTimer ticking once a second whose behaviour is chosen by [id].
 */
class CountdownTimerTask(
    val arg: Any?,
    millisInFuture: Long,
    val id: Int
) : CountDownTimer(millisInFuture, 1000) {

    private fun reset(millisInFuture: Long) {

    }

    /**
     * id 0 is the special offer timer, and any other id ends the banner timer.
     */
    override fun onFinish() {
        when (id) {

            // Special offer timer of the upgrade screen
            0 -> {
                val viewModel = arg as UpgradeViewModel

                val context = viewModel.getApplication<Application>()
                val appSettings = AppSettings.getInstance(context)
                appSettings.setProTimerEnabled(false)
                // Mark Pro activity opened when the special offer timer was enabled.
                appSettings.setProActivityWithProTimedOpen(true)

                // Publishing 0 tells observers the offer has run out, and the cached prices are
                // dropped.
                viewModel.liveData.value = 0L
                viewModel.prices = null
            }

            // Banner timer
            else -> {
                val manager = arg as BannerManager
                // The next banner is loaded; attachAdView fades it in over the old one.
                manager.refreshing = false
                manager.loadAd()
            }
        }
    }

    /**
     * Called about once a second. Only id 0 publishes the remaining milliseconds, and other ids
     * ignore ticks.
     */
    override fun onTick(millisUntilFinished: Long) {
        when (id) {

            // Special offer timer of the upgrade screen
            0 -> {
                (arg as UpgradeViewModel).liveData.value = millisUntilFinished
            }

            1 -> {
            }
        }
    }
}
