// Stand-in for Firebase Remote Config internals (not served here): ConfigContainer, a set of
// config values.
package remote;

import com.google.android.gms.internal.ads.FJ;

import org.json.JSONObject;

public final class ConfigContainer {
    public final JSONObject configs;

    public ConfigContainer(JSONObject configs) {
        this.configs = configs;
    }

    public static FJ newBuilder() {
        return new FJ();
    }
}
