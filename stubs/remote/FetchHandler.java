// Stand-in for Firebase Remote Config internals (not served here): ConfigFetchHandler with its
// metadata. There is no server here, so a fetch finds nothing new.
package remote;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class FetchHandler {
    public static final int[] BACKOFF_DURATIONS = {2, 4, 8, 16, 32, 64, 128, 256};
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL = 43200L;

    public final Metadata metadata;
    public final Map<String, String> customHeaders = new HashMap<>();
    public final ConfigCache configCache = new ConfigCache();
    public final Executor executor;

    public FetchHandler(Context context, Executor executor) {
        this.metadata = new Metadata(context == null ? null
                : context.getSharedPreferences("frc_firebase_settings", Context.MODE_PRIVATE));
        this.executor = executor;
    }

    public static final class Metadata {
        public final SharedPreferences preferences;

        Metadata(SharedPreferences preferences) {
            this.preferences = preferences;
        }
    }
}
