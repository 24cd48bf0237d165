// Stand-in for the Google UMP consent SDK (not served here): com.google.android.ump.UserMessagingPlatform.
// There is no form to show: an info update finds consent not required, and the callbacks come
// as the SDK sends them when no form is required (on the main thread).
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The public view of the SDK's consent information (consent.ConsentInformation). */
    private static final class Info implements ConsentInformation, app.privacy.ConsentInformation {
        private final consent.ConsentInformation info;

        Info(consent.ConsentInformation info) {
            this.info = info;
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
            info.onInfoUpdated();
            MAIN.post(onSuccess::onConsentInfoUpdateSuccess);
        }

        @Override
        public int getConsentStatus() {
            return info.isUpdateCalled() ? ConsentStatus.NOT_REQUIRED : ConsentStatus.UNKNOWN;
        }

        @Override
        public boolean canRequestAds() {
            return info.isResolved();
        }

        @Override
        public boolean isConsentFormAvailable() {
            return false;
        }

        @Override
        public void reset() {
        }
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new Info((consent.ConsentInformation)
                ((consent.ConsentProvider) consent.ConsentComponents.from(context).consentInformationProvider).get());
    }

    /** No form is required, so the listener is told at once with no error. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        MAIN.post(() -> listener.onConsentFormDismissed(null));
    }

    /** There is no privacy options form to show. */
    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        MAIN.post(() -> listener.onConsentFormDismissed(
                new FormError(FormError.ErrorCode.INVALID_OPERATION, "Privacy options form is not available.")));
    }
}
