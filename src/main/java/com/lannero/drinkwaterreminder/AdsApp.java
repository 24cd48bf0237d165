/*
 * Sets up process-wide state when the app starts. The constructor builds an ad registry with
 * native and interstitial loaders. onCreate applies the stored night mode, creates the banner
 * manager, starts ad initialization on a background coroutine unless pro is unlocked, prepares
 * remote config and registers receivers for user-present, boot-completed and date-changed
 * broadcasts. initRemoteConfig works through the PurchaseManager singleton: it schedules a
 * settings call, reads defaults from an XML resource into a map, stores them, chains a fetch after
 * the cached config, activates the result on success and adds an update listener.
 */
package com.lannero.drinkwaterreminder;

import task.Task;

import app.billing.AppSettings;
import app.billing.ConsentManager;
import app.billing.TaskCallbackAdapter;

import taskutil.Tasks;

import checks.ParamChecks;

import calls.ConfigCallable;

import coroutines.CoroutineBuilders;
import coroutines.DispatcherPool;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import ads.BannerManager;
import ads.NativeAdLoader;
import ads.InterstitialAdLoader;

import app.ads.AdsInitializer;

import app.garnelor.data.ConfigHolder;

import com.lannero.drinkwaterreminder.receiver.BootReceiver;
import com.lannero.drinkwaterreminder.receiver.DateChangedReceiver;
import com.lannero.drinkwaterreminder.receiver.UserPresentBroadcastReceiver;
import com.google.android.gms.internal.ads.FJ;
import com.google.android.gms.internal.ads.K_2;

import compat.ReceiverCompat;

import config.ActivateOnFetch;
import config.PurchaseManager;

import executors.ImmediateExecutor;

import fetch.FetchContinuation;

import remote.ConfigContainer;
import remote.FetchHandler;
import remote.UpdateListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import admanager.AdManager;

import piemods.Protect;

public final class AdsApp extends Application {
    public final AdManager registry;
    public boolean initialized;
    public BannerManager banner;
    public ConsentManager appHelper;

    static {
        // Runs once when the class is loaded, before the constructor or onCreate of any instance.
        Protect.initDcc();
    }

    /**
     * Both loaders are attached before the field is assigned, so registry is never seen without
     * them; being final, the same object is returned by adManager for the life of the instance.
     */
    public AdsApp() {
        AdManager adManager = new AdManager();
        adManager.nativeLoader = new NativeAdLoader();
        adManager.interstitialLoader = new InterstitialAdLoader();
        registry = adManager;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The stored appearance (AppCompat night mode) applies from the first screen on.
        AppCompatDelegate.setDefaultNightMode(AppSettings.getInstance(this).getAppearanceMode());
        // Until this line runs, banner is null and both getBanner and getAdLoader throw.
        this.banner = new BannerManager(this);
        // Ad initialization is only launched when pro is not unlocked; the coroutine runs on the
        // background dispatcher, so onCreate continues without waiting for it.
        if (AppSettings.getInstance(this).isProUnlocked() == false) {
            CoroutineBuilders.launch(CoroutineBuilders.createScope(DispatcherPool.background), null, 0,
                    new AdsInitializer(this, null), 3);
        }
        // Parses the defaults XML on the calling thread before returning; the settings call, fetch
        // and activation it starts complete later on their executors.
        initRemoteConfig();

        // From API 26 registration goes through the ReceiverCompat helpers, below that through
        // plain registerReceiver; both branches register new receivers for the same three actions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ReceiverCompat.registerForPresence(
                    this,
                    new UserPresentBroadcastReceiver(),
                    new IntentFilter(Intent.ACTION_USER_PRESENT)
            );
            ReceiverCompat.registerForBoot(this, new BootReceiver(), new IntentFilter(Intent.ACTION_BOOT_COMPLETED));
            ReceiverCompat.registerForDateChange(
                    this, new DateChangedReceiver(),
                    new IntentFilter(Intent.ACTION_DATE_CHANGED)
            );
        } else {
            registerReceiver(new UserPresentBroadcastReceiver(),
                    new IntentFilter(Intent.ACTION_USER_PRESENT));
            registerReceiver(new BootReceiver(),
                    new IntentFilter(Intent.ACTION_BOOT_COMPLETED));
            registerReceiver(new DateChangedReceiver(),
                    new IntentFilter(Intent.ACTION_DATE_CHANGED));
        }
    }

    /**
     * Static and context-free: everything, including the context used to read resources, comes
     * from PurchaseManager.getInstance(). The steps run as settings, defaults, fetch, activation,
     * listener; a failure while reading or converting defaults only logs and does not stop the
     * fetch.
     */
    public static void initRemoteConfig() {
        PurchaseManager purchaseManager = PurchaseManager.getInstance();
        ParamChecks.checkExpressionNotNull("getInstance()", purchaseManager);
        K_2 builder = new K_2();
        // Minimum fetch interval of one hour
        builder.a = 3600L;
        // The value set on builder is copied into settings, and only settings is handed to
        // ConfigCallable.
        K_2 settings = new K_2();
        settings.a = builder.a;
        ConfigCallable callable = new ConfigCallable(purchaseManager, 3, settings);
        // The returned task is not kept, so nothing below waits for this call.
        Tasks.call(purchaseManager.executor, callable);
        Context context = purchaseManager.context;
        // Filled only from complete entries; it stays empty when resources are null, and entries
        // read before a parse error are kept.
        HashMap defaultsMap = new HashMap();
        // Read the default values from the XML resource
        try {
            Resources resources = context.getResources();
            if (resources == null) {
                Log.e(
                        "FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to"
                                + " set defaults from an"
                                + " XML."
                );
            } else {
                XmlPullParser parser = resources.getXml(R.xml.remote_config_defaults);
                int eventType = parser.getEventType();
                // tag holds the name of the element currently open; key and entryValue collect one
                // entry's parts until its end tag.
                String tag = null;
                String key = null;
                String entryValue = null;
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tag = parser.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        // On the entry end tag the pair is stored only if both parts were seen;
                        // for an entry with key a and value 1 the map gets "a" to "1", and a
                        // repeated key replaces the earlier value.
                        if (parser.getName().equals("entry")) {
                            if (key == null || entryValue == null) {
                                Log.w(
                                        "FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid"
                                                + " key and/or value tag."
                                );
                            } else {
                                defaultsMap.put(key, entryValue);
                            }
                            // Reset after every entry, valid or not, so a part from one entry
                            // never pairs with a part of the next.
                            key = null;
                            entryValue = null;
                        }
                        tag = null;
                    } else if (eventType == XmlPullParser.TEXT && tag != null) {
                        // The hash comparison only narrows the choice; the equals calls decide, so
                        // text becomes the key only under a tag equal to "key" and the value only
                        // under "value".
                        int hashCode = tag.hashCode();
                        int i;
                        if (hashCode != 106079) {
                            if (hashCode == 111972721 && tag.equals("value")) {
                                i = 1;
                            } else {
                                i = -1;
                            }
                        } else if (tag.equals("key")) {
                            i = 0;
                        } else {
                            i = -1;
                        }
                        switch (i) {
                            case 0 -> key = parser.getText();
                            case 1 -> entryValue = parser.getText();
                            default -> Log.w(
                                    "FirebaseRemoteConfig",
                                    "Encountered an unexpected tag while parsing the defaults XML."
                            );
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // The map collected so far is still applied below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }
        // The labeled block lets a JSON failure skip storing defaults while the fetch and listener
        // setup still run.
        applyDefaults: {
            ConfigContainer defaults;
            try {
                FJ defaultsBuilder = ConfigContainer.newBuilder();
                defaultsBuilder.b = new JSONObject(defaultsMap);
                defaults = defaultsBuilder.a();
            } catch (JSONException e) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
                // The task made here is discarded; break leaves the block before
                // defaultsStore.put.
                Tasks.forResult(null);
                break applyDefaults;
            }
            // The success continuation runs on ImmediateExecutor, on the thread that completes the
            // put.
            purchaseManager.defaultsStore.put(defaults).onSuccessTask(ImmediateExecutor.INSTANCE, new TaskCallbackAdapter(28));
        }
        FetchHandler fetchHandler = purchaseManager.fetchHandler;
        // Read from the fetch metadata preferences, falling back to
        // FetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL when nothing is stored.
        final long minimumInterval = fetchHandler.metadata.preferences.getLong(
                "minimum_fetch_interval_in_seconds",
                FetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL
        );
        // A copy, so adding the fetch-type header leaves the handler's own customHeaders map
        // unchanged.
        final HashMap headers = new HashMap(fetchHandler.customHeaders);
        headers.put("X-Firebase-RC-Fetch-Type", "BASE/1");
        Task cached = fetchHandler.configCache.get();
        FetchContinuation continuation = new FetchContinuation(fetchHandler, minimumInterval, headers);
        // The fetch starts only after the cached config task completes, on the fetch handler's
        // executor.
        Task fetched = cached.continueWithTask(fetchHandler.executor, continuation)
                .onSuccessTask(ImmediateExecutor.INSTANCE, new TaskCallbackAdapter(29));
        ActivateOnFetch activate = new ActivateOnFetch(purchaseManager);
        // Activation is chained to fetch success only; a failed fetch activates nothing.
        fetched.onSuccessTask(purchaseManager.executor, activate);
        UpdateListener listener = new UpdateListener(1, purchaseManager);
        ConfigHolder configHolder = purchaseManager.configHolder;
        // The add and the start happen together under the holder's lock; each call of this method
        // adds a new listener object.
        synchronized (configHolder) {
            ((LinkedHashSet) configHolder.first).add(listener);
            configHolder.startIfHasListeners();
        }
    }

    public final boolean isInitialized() {
        return initialized;
    }

    /** The ad registry, under the name the ad callbacks use. */
    public final AdManager adManager() {
        return registry;
    }

    /** The banner manager, under the name AdsInitListener uses. */
    public final BannerManager getAdLoader() {
        return getBanner();
    }

    public final BannerManager getBanner() {
        BannerManager banner = this.banner;
        // Until onCreate assigns banner, throwUninitialized is called; the throw null after it
        // raises a NullPointerException if that call ever returns.
        if (banner == null) {
            ParamChecks.throwUninitialized("banner");
            throw null;
        }
        return banner;
    }
}
