package app.provider

import com.lannero.drinkwaterreminder.activity.SplashActivity

/**
 * Kind 26: after the splash ad, the splash goes on to the next screen.
 */
class NextScreenRunnable(val kind: Int, val target: Any) : Runnable {
    /**
     * The target must be a SplashActivity; any other object throws ClassCastException here.
     */
    override fun run() {
        (target as SplashActivity).launchNextScreen()
    }
}
