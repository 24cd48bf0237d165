/*
 * Implements a number of unrelated callback interfaces in one class; only createValue reads the
 * int kind, which picks which value it builds. Every other method ignores instance state.
 * buildFromJson turns a settings JSON object into AppSettings, and resolveVersion prefers a local
 * version over a remote one. get assembles a SchedulingConfig from per-Priority policies and a
 * fresh instance. The static helpers compare the current Looper with the main one and open HTTP
 * GET connections.
 */
package app.analytics;

import A0.x_2;

import G3.u0_2;

import Q.g;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Looper;
import android.text.TextUtils;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import animation.AnimationKeyframe;

import app.events2.ValueSource;
import app.network.HttpErrorReader;
import app.storage.ClientFactory;
import app.storage.ServiceClient;
import app.storage.Storage;

import com.google.android.gms.internal.measurement.J3_2;
import com.google.android.gms.internal.measurement.L3_2;
import com.google.android.gms.internal.measurement.P3;
import com.google.android.gms.internal.measurement.R3_2;
import com.google.android.gms.internal.measurement.f3_2;
import com.google.android.gms.internal.measurement.h3_2;
import com.google.android.gms.internal.measurement.x3_2;
import com.google.android.gms.internal.measurement.z3_2;

import com.lannero.drinkwaterreminder.R;
import consent.ConsentExecutor;
import consent.ConsentExecutorWrapper;
import consent.DefaultProvider;
import consent.MainThreadHelper;
import consent.Registry;
import consent.ServiceProvider;

import events.EventListener;

import helpers.StorageHelper;

import loading.Loadable;
import loading.LoaderHelper;

import logging.LogSink;

import modules.ProviderResult;

import requests.SettingsRequest;

import scheduling.Constraint;
import scheduling.SchedulingConfig;
import scheduling.SchedulingPolicy;

import settings.AppSettings;
import settings.FeatureSettings;
import settings.SessionSettings;
import settings.SettingsSource;

import storage.FileStorage;

import tasks.LegendObserver;
import tasks.Task;

import themes.ThemeSource;

import transport.Priority;

import versions.VersionResolver;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ThreadChecker implements LegendObserver, ClientFactory, SettingsSource, VersionResolver, StorageHelper, LogSink, Loadable, ThemeSource, ServiceProvider, EventListener, ValueSource {

    // Selects which behaviour of createValue() this instance provides
    public final int kind;
    public static ThreadChecker sInstance;

    public ThreadChecker(int kind) {
        this.kind = kind;
    }

    /**
     * Looper.myLooper() is null on a thread that never prepared a Looper, so such threads also get
     * false here.
     */
    public static boolean isMainThread() {
        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        return myLooper == mainLooper;
    }

    @Override
    public Object createValue() {
        // Cases 19 and 20 build consent objects. Cases 23 to 27 and the default box values read
        // through the measurement classes, each after a get call on a companion holder. An
        // unlisted kind falls into the default branch.
        switch (this.kind) {
            case 19:
                return new DefaultProvider();
            case 20:
                {
                    ConsentExecutor executor = MainThreadHelper.executor;
                    // The executor is registered before it is wrapped, so the registry already
                    // knows it when the wrapper is handed out.
                    Registry.register(executor);
                    return new ConsentExecutorWrapper(executor);
                }
            case 23:
                f3_2.y.get();
                return Long.valueOf(((Long) h3_2.a.a()).longValue());
            case 24:
                J3_2.y.get();
                return Boolean.valueOf(((Boolean) L3_2.j.a()).booleanValue());
            case 25:
                J3_2.y.get();
                return Boolean.valueOf(((Boolean) L3_2.i.a()).booleanValue());
            case 26:
                x3_2.y.get();
                return Boolean.valueOf(((Boolean) z3_2.a.a()).booleanValue());
            case 27:
                P3.y.get();
                return Boolean.valueOf(((Boolean) R3_2.a.a()).booleanValue());
            default:
                f3_2.y.get();
                // The long is narrowed to int, so a value outside the int range wraps instead of
                // failing.
                return Integer.valueOf((int) ((Long) h3_2.c0.a()).longValue());
        }
    }

    /**
     * Optional keys fall back to defaults: cache 3600 s, 10.0 uploads per minute, backoff base
     * 1.2, step 60 s. A missing "features" object makes getJSONObject throw JSONException, and the
     * caller gets no settings.
     */
    @Override
    public AppSettings buildFromJson(SettingsRequest request, JSONObject object) throws JSONException {
        object.optInt("settings_version", 0);
        int cacheDurationSeconds = object.optInt("cache_duration", 3600);
        double uploadRatePerMinute = object.optDouble("on_demand_upload_rate_per_minute", 10.0);
        double backoffBase = object.optDouble("on_demand_backoff_base", 1.2);
        int backoffStepSeconds = object.optInt("on_demand_backoff_step_duration_seconds", 60);
        SessionSettings sessionSettings;
        if (object.has("session")) {
            int maxCustomExceptionEvents = object.getJSONObject("session").optInt("max_custom_exception_events", 8);
            sessionSettings = new SessionSettings(maxCustomExceptionEvents, 0);
        } else {
            // With no "session" object, the lookup on an empty JSONObject always yields the
            // default of 8 custom exception events.
            int maxCustomExceptionEvents = new JSONObject().optInt("max_custom_exception_events", 8);
            sessionSettings = new SessionSettings(maxCustomExceptionEvents, 0);
        }
        JSONObject features = object.getJSONObject("features");
        boolean collectReports = features.optBoolean("collect_reports", true);
        boolean collectAnrs = features.optBoolean("collect_anrs", false);
        boolean collectBuildIds = features.optBoolean("collect_build_ids", false);
        FeatureSettings featureSettings = new FeatureSettings(collectReports, collectAnrs, collectBuildIds);
        // Without "expires_at", expiry is now plus cache_duration in milliseconds; the default
        // 3600 gives 3,600,000 ms ahead of the current time. The multiplication is done in long,
        // so large durations do not overflow int.
        long expiresAt = object.has("expires_at") ? object.optLong("expires_at") : cacheDurationSeconds * 1000L + System.currentTimeMillis();
        return new AppSettings(expiresAt, sessionSettings, featureSettings, uploadRatePerMinute, backoffBase, backoffStepSeconds);
    }

    @Override
    public boolean isBelow(float f) {
        return false;
    }

    @Override
    public boolean isAbove(float f) {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public float getScale() {
        return 1.0f;
    }

    @Override
    public float getDefaultValue() {
        return 0.0f;
    }

    @Override
    public AnimationKeyframe getResult() {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public long currentTime() {
        // Wall-clock milliseconds, so the value can jump if the device clock is changed.
        return System.currentTimeMillis();
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    public ThreadChecker(int[] iArr, ValueAnimator valueAnimator) {
        this.kind = 8;
    }

    /**
     * connect() throws IOException when the host cannot be reached. The open connection is handed
     * to the HttpErrorReader, and nothing here disconnects it.
     */
    public static HttpErrorReader httpGet(String urlString) throws IOException {
        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(urlString).openConnection();
        httpURLConnection.setRequestMethod("GET");
        httpURLConnection.connect();
        return new HttpErrorReader(httpURLConnection);
    }

    @Override
    public Task toTask(Object obj) {
        // The argument is ignored and Boolean.TRUE is passed to u0_2.o on every call.
        return u0_2.o(Boolean.TRUE);
    }

    public Signature[] getSignatures(PackageManager packageManager, String str) throws PackageManager.NameNotFoundException {
        // 64 is PackageManager.GET_SIGNATURES. NameNotFoundException propagates when the package
        // is not installed.
        return packageManager.getPackageInfo(str, 64).signatures;
    }

    public boolean isSpannable(CharSequence charSequence) {
        return charSequence instanceof g;
    }

    @Override
    public CharSequence getSummary(Preference preference) {
        // Throws ClassCastException for any other Preference type. Null or empty text shows the
        // not_set string rather than a blank summary.
        EditTextPreference preference2 = (EditTextPreference) preference;
        if (TextUtils.isEmpty(preference2.getText())) {
            return preference2.getContext().getString(R.string.not_set);
        }
        return preference2.getText();
    }

    @Override
    public Storage create(ServiceClient serviceClient) {
        // Each ServiceClient field is cast to the type FileStorage needs, so a client that is not
        // a Context or a config that is not a String throws ClassCastException.
        return new FileStorage((Context) serviceClient.client, (String) serviceClient.config, (x_2) serviceClient.lock, serviceClient.enabled, serviceClient.sent);
    }

    /**
     * A nonzero local version wins and sets result 1, and the remote version is then never
     * queried. Otherwise the remote version sets result -1 when it is nonzero. Example: local 0
     * and remote 5 give primary 0, fallback 5, result -1. If both are 0, result keeps the
     * ProviderResult default.
     */
    @Override
    public ProviderResult resolveVersion(Context context, String str, LoaderHelper modConfig) {
        ProviderResult providerResult = new ProviderResult();
        int localVersion = modConfig.getLocalVersion(context, str, true);
        providerResult.primary = localVersion;
        if (localVersion != 0) {
            providerResult.result = 1;
        } else {
            int remoteVersion = modConfig.getRemoteVersion(context, str);
            providerResult.fallback = remoteVersion;
            if (remoteVersion != 0) {
                providerResult.result = -1;
            }
        }
        return providerResult;
    }

    /**
     * The new instance passed to SchedulingConfig supplies currentTime from
     * System.currentTimeMillis. Three priorities get a SchedulingPolicy each, built from two long
     * values and a set of constraint flags.
     */
    @Override
    public Object get() {
        ThreadChecker outer = new ThreadChecker(9);
        HashMap hashMap = new HashMap();
        Set emptySet = Collections.emptySet();
        if (emptySet == null) {
            throw new NullPointerException("Null flags");
        }
        hashMap.put(Priority.DEFAULT, new SchedulingPolicy(30000L, 86400000L, emptySet));
        Set emptySet2 = Collections.emptySet();
        if (emptySet2 == null) {
            throw new NullPointerException("Null flags");
        }
        hashMap.put(Priority.HIGHEST, new SchedulingPolicy(1000L, 86400000L, emptySet2));
        Set emptySet3 = Collections.emptySet();
        if (emptySet3 == null) {
            throw new NullPointerException("Null flags");
        }
        // Only the VERY_LOW policy carries a constraint, DEVICE_IDLE. Its set is unmodifiable.
        Set idleFlags = Collections.unmodifiableSet(new HashSet(Arrays.asList(Constraint.DEVICE_IDLE)));
        if (idleFlags == null) {
            throw new NullPointerException("Null flags");
        }
        hashMap.put(Priority.VERY_LOW, new SchedulingPolicy(86400000L, 86400000L, idleFlags));
        // Any Priority constant without an entry in the map makes get throw, so adding a constant
        // needs a matching put above.
        if (hashMap.keySet().size() < Priority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        new HashMap();
        return new SchedulingConfig(outer, hashMap);
    }
}
