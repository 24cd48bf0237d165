// Stand-in for the Google UMP consent SDK (not served here): com.google.android.ump.UserMessagingPlatform.
// There is no form to show: an info update finds consent not required (callback on the main
// thread, as the SDK sends it). The state is the SDK's internal consent information
// (consent.ConsentInformation), which ConsentManager reads.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The public view of the SDK's consent information. */
    private static final class Info implements ConsentInformation {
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
            // Never REQUIRED or OBTAINED here; the real SDK can report both after a server update.
            return info.isUpdateCalled() ? ConsentStatus.NOT_REQUIRED : ConsentStatus.UNKNOWN;
        }
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new Info((consent.ConsentInformation)
                ((consent.ConsentProvider) consent.ConsentComponents.from(context).consentInformationProvider).get());
    }
}
