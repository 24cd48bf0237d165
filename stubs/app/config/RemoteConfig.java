// Stand-in for Firebase Remote Config (not served here): another name the code uses for
// FirebaseRemoteConfig (see config.PurchaseManager).
package app.config;

import config.PurchaseManager;

public final class RemoteConfig {
    public static PurchaseManager getInstance() {
        return PurchaseManager.getInstance();
    }
}
