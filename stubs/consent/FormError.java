// Stand-in for Google UMP consent SDK internals (not served here; R8-renamed
// class named consent.FormError by the code): a form error with its public status.
package consent;

import status.ConsentStatus;

public final class FormError {
    public final String message;
    public final int code;

    public FormError(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public ConsentStatus toStatus() {
        return new ConsentStatus(code, message);
    }
}
