// Stand-in for Firebase Remote Config (not served here): FirebaseRemoteConfig, named
// config.PurchaseManager by the code (also config.RemoteConfig, app.config.RemoteConfig).
// Nothing is fetched from a server: the values are the app's in-app defaults. As FirebaseRemoteConfig
// keeps the defaults set at earlier starts, the instance starts with the defaults of the app's
// res/xml/remote_config_defaults.xml; AdsApp.initRemoteConfig sets them again through defaultsStore.
package config;

import android.content.Context;
import android.content.res.XmlResourceParser;

import app.garnelor.data.ConfigHolder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import remote.ConfigCache;
import remote.ConfigContainer;
import remote.FetchHandler;
import task.Task;

public class PurchaseManager {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static PurchaseManager instance;

    public final Context context;
    public final Executor executor = Runnable::run;
    public final ConfigCache defaultsStore = new ConfigCache();
    public final ConfigCache activatedStore = new ConfigCache();
    public final FetchHandler fetchHandler;
    public final ConfigHolder configHolder;

    PurchaseManager(Context context) {
        this.context = context;
        this.fetchHandler = new FetchHandler(context, executor);
        this.configHolder = new ConfigHolder(null, null, null, null, context, null, null);
        defaultsStore.put(new ConfigContainer(new JSONObject(readDefaults(context))));
    }

    /** One instance per application (a new one when the process hosts a new application, as in tests). */
    public static synchronized PurchaseManager getInstance() {
        Context application = applicationContext();
        if (instance == null || instance.context != application) {
            instance = new PurchaseManager(application);
        }
        return instance;
    }

    /** Makes the fetched values the active ones; with nothing fetched the defaults stay in use. */
    public Task activate() {
        // Unlike the SDK, which returns false when the fetched values are not newer than the
        // activated ones and clears them after activating, this keeps the fetched container and
        // returns true on every call while one exists.
        ConfigContainer fetched = fetchHandler.configCache.current;
        if (fetched != null) {
            activatedStore.put(fetched);
        }
        return new Task(fetched != null);
    }

    public String getString(String key) {
        String value = getValue(key);
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        String value = getValue(key);
        // An activated value that matches no true or false word gives false here, where the SDK
        // falls back to the default value.
        return value != null && TRUE.matcher(value).matches();
    }

    public boolean isEnabled(String key) {
        return getBoolean(key);
    }

    public boolean isUnlocked(String key) {
        return getBoolean(key);
    }

    public long getLong(String key) {
        try {
            // An activated value that does not parse gives 0 here without trying the default, as
            // the SDK would.
            return Long.parseLong(getValue(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private String getValue(String key) {
        String value = activatedStore.value(key);
        return value != null ? value : defaultsStore.value(key);
    }

    private static Context applicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application to read the remote config defaults from", e);
        }
    }

    private static Map<String, String> readDefaults(Context context) {
        Map<String, String> defaults = new HashMap<>();
        int id = context == null ? 0
                : context.getResources().getIdentifier("remote_config_defaults", "xml", context.getPackageName());
        if (id == 0) {
            return defaults;
        }
        try (XmlResourceParser parser = context.getResources().getXml(id)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null && value != null) {
                        defaults.put(key, value);
                    }
                    if ("entry".equals(parser.getName())) {
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    value = parser.getText();
                }
            }
        } catch (Exception e) {
            android.util.Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }
        return defaults;
    }
}
