/*
 * Offers three ways to get help, routed to SupportDialogClickListener: email as action 2, a help
 * page as action 1, and closing as action 0. Building the dialog also turns off future rating
 * prompts through AppSettings. sendSupportEmail builds a mail intent whose subject depends on
 * whether pro is unlocked and ends with the device details from getDeviceInfo.
 */
package app.dialogs;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Button;

import com.lannero.drinkwaterreminder.R;

import app.billing.AppSettings;
import app.util.Strings;

public class SupportDialog extends AppCompatDialogFragment {
    public AppSettings settings;

    @Override
    public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        settings = AppSettings.getInstance(getContext());
        View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.support_dialog, null);
        ((Button) dialogView.findViewById(R.id.btyes)).setOnClickListener(new SupportDialogClickListener(this, 2));
        ((Button) dialogView.findViewById(R.id.btno)).setOnClickListener(new SupportDialogClickListener(this, 0));
        ((Button) dialogView.findViewById(R.id.btsuportdialog)).setOnClickListener(new SupportDialogClickListener(this, 1));
        // Runs whenever the dialog is built, including when it is recreated, not only when a
        // button is pressed.
        settings.disableShowRating();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setView(dialogView);
        return builder.create();
    }

    /**
     * Joins manufacturer, model, Android release and a fixed app version; for example,
     * manufacturer X, model Y on release 14 gives "X Y, Android 14, App v" followed by that
     * version.
     */
    public static String getDeviceInfo() {
        return Strings.concat(new StringBuilder().append(Build.MANUFACTURER).append(" ").append(Build.MODEL)
                .append(", Android "), Build.VERSION.RELEASE, ", App v2.28.2");
    }

    public static void sendSupportEmail(android.app.Activity activityHost) {
        try {
            Uri mailUri = Uri.parse("mailto:support@app.example");
            Intent intent = new Intent(Intent.ACTION_SENDTO, mailUri);
            String subject;
            AppSettings settings = AppSettings.getInstance(activityHost);
            if (settings.isProUnlocked()) {
                subject = activityHost.getString(R.string.email_support_subject_pro) + ": " + getDeviceInfo();
            } else {
                subject = activityHost.getString(R.string.email_support_subject_free) + ": " + getDeviceInfo();
            }
            Intent selectorIntent = new Intent(Intent.ACTION_SENDTO);
            selectorIntent.setData(Uri.parse("mailto:"));
            // Using ACTION_SEND with a mailto: selector limits the chooser to apps that handle
            // mailto, while the intent still carries the address and subject extras.
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            emailIntent.setSelector(selectorIntent);
            // Only ActivityNotFoundException is caught; any other failure propagates to the
            // caller.
            activityHost.startActivity(Intent.createChooser(emailIntent, "Send email..."));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
