// Stand-in for Firebase Remote Config (not served here): the app's ConfigUpdateListener
// (kind 1): a realtime update is activated at once.
package remote;

import config.PurchaseManager;

public final class UpdateListener {
    public final int kind;
    public final PurchaseManager config;

    public UpdateListener(int kind, PurchaseManager config) {
        this.kind = kind;
        this.config = config;
    }

    public void onUpdate(Object update) {
        config.activate();
    }

    public void onError(Exception error) {
    }
}
