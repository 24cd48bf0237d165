/*
 * Told by ConsentResultHandler whether a consent request returned a status.
 */
package app.billing;

public interface ConsentCallback {
    void onSuccess();

    void onFailure();
}
