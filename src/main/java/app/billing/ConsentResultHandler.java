/*
 * Routes a consent outcome to where a ConsentManager request asked for it, chosen by resultType.
 * Type 0 reports to a ConsentCallback, and any other value acts on the activity it holds. A status
 * with code 3 sets the manager's consentGranted in both routes.
 */
package app.billing;

import android.content.SharedPreferences;

import status.ConsentStatus;

import app.dialogs.ConsentDialog;

import androidx.fragment.app.FragmentActivity;

public final class ConsentResultHandler {
    public final Object callbackTarget;
    public final ConsentManager consentManager;
    public final int resultType;

    public ConsentResultHandler(final ConsentManager consentManager, final Object target, final int type) {
        this.resultType = type;
        this.consentManager = consentManager;
        this.callbackTarget = target;
    }

    public final void dispatchResult(final ConsentStatus status) {
        switch (resultType) {
            case 0 -> {
                ConsentCallback callback = (ConsentCallback) callbackTarget;
                if (status != null) {
                    callback.onSuccess();
                    // onSuccess runs before the flag is set, so the callback still sees the old
                    // consentGranted value.
                    if (status.code == 3) {
                        consentManager.consentGranted = true;
                    }
                } else {
                    callback.onFailure();
                }
            }
            default -> {
                // A null status skips the early return and goes on to the preference check.
                if (status != null && status.code == 3) {
                    consentManager.consentGranted = true;
                    return;
                }
                FragmentActivity activity = (FragmentActivity) callbackTarget;
                // A "0" marks a purpose the user did not consent to
                if (((SharedPreferences) SettingsStore.getInstance(activity).preferences)
                        .getString("IABTCF_PurposeConsents", "").contains("0")) {
                    new ConsentDialog().show(activity.getSupportFragmentManager(), null);
                }
            }
        }
    }
}
