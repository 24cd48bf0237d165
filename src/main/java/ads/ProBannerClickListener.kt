/*
 * Opens the Pro screen through MainActivity.showPro(0) and logs a pro_feature_clicked event for
 * the pro banner. Both kind values do the same, and view's context must be a MainActivity or the
 * cast fails.
 */
package ads

import android.os.Bundle
import android.view.View
import app.analytics.FirebaseHelper
import com.lannero.drinkwaterreminder.activity.MainActivity

class ProBannerClickListener(
    val view: View,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                (view.context as MainActivity).showPro(0)
                FirebaseHelper.analytics().logEvent(
                    "pro_feature_clicked",
                    Bundle().apply { putString("feature", "pro_banner") }
                )
            }
            else -> {
                (view.context as MainActivity).showPro(0)
                FirebaseHelper.analytics().logEvent(
                    "pro_feature_clicked",
                    Bundle().apply { putString("feature", "pro_banner") }
                )
            }
        }
    }
}
