// Stand-in for Firebase Remote Config internals (not served here): the callable of
// FirebaseRemoteConfig.setConfigSettingsAsync (kind 3), which stores the minimum fetch interval.
package calls;

import com.google.android.gms.internal.ads.K_2;

import config.PurchaseManager;

import java.util.concurrent.Callable;

public final class ConfigCallable implements Callable<Object> {
    public final PurchaseManager config;
    public final int kind;
    public final K_2 settings;

    public ConfigCallable(PurchaseManager config, int kind, K_2 settings) {
        this.config = config;
        this.kind = kind;
        this.settings = settings;
    }

    @Override
    public Object call() {
        if (config.fetchHandler.metadata.preferences != null) {
            config.fetchHandler.metadata.preferences.edit()
                    .putLong("minimum_fetch_interval_in_seconds", settings.a).apply();
        }
        return null;
    }
}
