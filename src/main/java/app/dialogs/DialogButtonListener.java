/*
 * Handles ConsentDialog's buttons and casts the host activity to ConsentActivity. Kind 0 opens the
 * pro upgrade flow with argument 0 and logs a "pro_feature_clicked" analytics event with feature
 * "consent". Any other kind asks the activity's consentHelper to show its consent form. Both paths
 * then dismiss the dialog.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.analytics.FirebaseHelper;
import app.splash.ConsentActivity;

public final class DialogButtonListener implements View.OnClickListener {
    public final int kind;
    public final ConsentDialog dialog;

    public DialogButtonListener(ConsentDialog dialog, int kind) {
        super();
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // getActivity() can be null when the fragment has already detached. In that case the
                // activity step is skipped, but the dialog is still dismissed.
                if (dialog.getActivity() != null) {
                    ((ConsentActivity) dialog.getActivity()).openProUpgrade(0);
                    // The analytics event is logged only when the activity was present, so it
                    // follows the guard above.
                    FirebaseAnalytics analytics = FirebaseHelper.getAnalytics();
                    Bundle bundle = new Bundle();
                    bundle.putString("feature", "consent");
                    analytics.logEvent("pro_feature_clicked", bundle);
                }
                dialog.dismiss();
                return;
            default:
                if (dialog.getActivity() != null) {
                    ((ConsentActivity) dialog.getActivity()).consentHelper.showConsentForm(dialog.getActivity());
                }
                dialog.dismiss();
                return;
        }
    }
}
