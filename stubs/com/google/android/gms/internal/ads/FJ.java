// Stand-in for Firebase Remote Config internals (not served here; R8 put them in this package):
// ConfigContainer.Builder, field b = the config values, a() builds the container.
package com.google.android.gms.internal.ads;

import org.json.JSONException;
import org.json.JSONObject;

import remote.ConfigContainer;

public class FJ {
    public JSONObject b = new JSONObject();

    /** Throws as the real builder does when the values cannot become a container. */
    public ConfigContainer a() throws JSONException {
        return new ConfigContainer(b);
    }
}
