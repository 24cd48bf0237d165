// Stand-in for Google UMP consent SDK internals (not served here; R8-renamed
// class named consent.ConsentInformation by the code): the consent information. There is no form
// here, so after an info update consent is not required. getConsentStatus() is the privacy options
// requirement as the code compares it (1 unknown, 2 not required, 3 required).
package consent;

import platform.ApplicationStateHolder;

public final class ConsentInformation {
    public final ConsentComponents components;
    public final ConsentFormController formController;
    public final Object retryLock = new Object();
    public boolean retryInProgress;
    public ApplicationStateHolder stateHolder;
    private volatile boolean updateCalled;

    ConsentInformation(ConsentComponents components, ConsentFormController formController) {
        this.components = components;
        this.formController = formController;
    }

    /** Called by the consent info update: with no form to show, consent is not required. */
    public void onInfoUpdated() {
        updateCalled = true;
    }

    /** Ads may be requested (consent not required, or obtained). */
    public boolean isResolved() {
        return updateCalled;
    }

    public int getConsentStatus() {
        return updateCalled ? 2 : 1;
    }

    public boolean isUpdateCalled() {
        return updateCalled;
    }

    public void setRetryInProgress(boolean inProgress) {
        synchronized (retryLock) {
            retryInProgress = inProgress;
        }
    }

    public boolean isRetryInProgress() {
        synchronized (retryLock) {
            return retryInProgress;
        }
    }
}
