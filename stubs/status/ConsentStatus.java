// Stand-in for Google UMP consent SDK internals (not served here; R8-renamed
// class named status.ConsentStatus by the code): the public FormError (code, message).
package status;

public final class ConsentStatus {
    public final int code;
    public final String message;

    public ConsentStatus(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
