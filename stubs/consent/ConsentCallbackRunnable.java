// Stand-in for Google UMP consent SDK internals (not served here; R8-renamed
// class named consent.ConsentCallbackRunnable by the code): tells the form listener why no form
// was shown. Code 0: no consent information (internal error); 1: no valid response yet; 2: privacy
// options form not required; 3: form still loading (all three: invalid operation).
package consent;

import app.billing.ConsentResultHandler;

public final class ConsentCallbackRunnable implements Runnable {
    private static final String[] MESSAGES = {
        "No consentInformation.",
        "No valid response received yet.",
        "Privacy options form is not required.",
        "Privacy options form is being loading. Please try again later.",
    };

    public final ConsentResultHandler listener;
    public final int code;

    public ConsentCallbackRunnable(ConsentResultHandler listener, int code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void run() {
        listener.dispatchResult(new FormError(MESSAGES[code], code == 0 ? 1 : 3).toStatus());
    }
}
