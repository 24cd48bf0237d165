/*
 * Carries out the action of one settings entry, chosen by the actionId fixed when the listener is
 * built. Ids 0 and 4 open a web page, 1 shows the rating dialog, 2 sends a support email, 3 shares
 * an invitation through a chooser, and any other id asks MainActivity's consent helper to refresh
 * consent info. The SettingsFragment is read only at click time, so it must still be attached to
 * an activity when the click arrives, because requireActivity throws otherwise.
 */
package app.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import app.billing.EventBus
import app.dialogs.RatingDialog
import app.dialogs.SupportDialog
import com.lannero.drinkwaterreminder.R
import com.lannero.drinkwaterreminder.activity.MainActivity

/**
 * actionId is not checked, so any value outside 0 to 4 reaches the consent branch.
 */
class ActionClickListener(val fragment: SettingsFragment, val actionId: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        // actionId selects the settings entry this listener handles
        when (actionId) {
            0 -> {
                // If no app can handle the view intent, the exception is only printed and the
                // click has no visible effect.
                try {
                    fragment.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/apps/testing/org.example.app")
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
            1 -> {
                val ratingDlg = RatingDialog()
                ratingDlg.show(fragment.requireActivity().supportFragmentManager, null)
                // binding is force-unwrapped, so this branch needs the fragment's view binding to
                // be set; the tips entry is hidden as soon as the rating dialog opens.
                fragment.binding!!.settingsTips.visibility =
                    View.GONE
            }
            2 -> SupportDialog.sendSupportEmail(fragment.requireActivity())
            3 -> {
                try {
                    // ACTION_SEND with a text/plain type lets any text-sharing app receive the
                    // subject and message.
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    intent.putExtra(
                        Intent.EXTRA_SUBJECT,
                        fragment.getString(R.string.invite_friend)
                    )
                    // The shared text is the localized invitation message, then a space, then the
                    // store link with its referral parameters.
                    intent.putExtra(
                        Intent.EXTRA_TEXT, fragment.getString(R.string.invitation_message)
                                + " https://play.google.com/store/apps/details?id=org.example.app&referrer=utm_source%3Dapp%26utm_medium%3Dreferral"
                    )
                    // If startActivity throws, the share event below is never posted.
                    fragment.startActivity(
                        Intent.createChooser(
                            intent,
                            fragment.getString(R.string.send)
                        )
                    )
                    // MainActivity unlocks the share achievement 10 s later.
                    EventBus.getInstance().postEvent("com.lannero.drinkwaterreminder.util.SHARE_CLICKED")
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
            4 -> {
                try {
                    fragment.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(fragment.getString(R.string.google_form_url))
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    // Unlike branches 0 and 3, a missing browser here is reported to the user with
                    // a short toast.
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.open_browser_error),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> {
                (fragment.activity as MainActivity).consentHelper.requestConsentInfoUpdate(fragment.requireActivity())
            }
        }
    }
}
