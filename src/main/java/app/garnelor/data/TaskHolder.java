/*
 * Holds an int type plus two untyped slots, primary and secondary, whose contents depend on which
 * constructor built the instance, and its methods cast those slots to what they expect.
 * Constructors store colors with stop positions, sparse int arrays, a Context, a database with an
 * insertion adapter, or any given pair. Each method assumes matching contents: releaseLock needs
 * the channel and lock stored by acquireProcessLock, parseRollouts two config sources, and zza
 * switches on type, doing a cached string lookup for type 7 and calling createSettings otherwise.
 * Calling a method on an instance built with other contents fails at its cast.
 */
package app.garnelor.data;

import S.C_2;
import S.P_2;
import S.W_2;

import app.dispatch.InsertionAdapter;
import app.dispatch.MultiPurposeHolder;
import app.dispatch.SharedStatement;
import app.dispatch.StatementAdapter;

import android.animation.Animator;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.ViewGroup;

import androidx.fragment.app.T_2;

import com.lannero.drinkwaterreminder.database.AppDatabase_Impl;
import com.google.android.gms.internal.measurement.H1_2;
import com.google.android.gms.internal.measurement.J1_2;
import com.google.android.gms.internal.measurement.K1_2;
import com.google.android.gms.internal.measurement.L1_2;
import com.google.android.gms.internal.measurement.M1_2;
import com.google.android.gms.internal.measurement.S1_2;
import com.google.android.gms.internal.measurement.o2_2;

import i.w_2;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

import o.z_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import r2.G_2;
import r2.H_2;
import r2.s_2;
import r2.t_2;
import r2.u_2;

import app.events2.F0_2;
import app.events2.L0_2;
import app.events2.X_2;
import app.events2.c0;
import app.events2.q0_2;
import app.events2.s1_2;
import app.events2.y_2;

public final class TaskHolder implements O.c_2, H_2 {
    /**
     * Set once by each constructor; zza reads it to choose between the type 7 lookup and
     * createSettings.
     */
    public final int type;
    /**
     * Typed Object, so their meaning is fixed only by the constructor that filled them; both stay
     * null after the (int, boolean) constructor.
     */
    public Object primary, secondary;

    /**
     * Copies two parallel lists into an int array and a float array sized by the first list; a
     * shorter second list throws IndexOutOfBoundsException and a null element throws
     * NullPointerException on unboxing.
     */
    public TaskHolder(ArrayList arrayListExtractedPositions, ArrayList arrayListAlphas) {
        this.type = 2;
        int iSize = arrayListExtractedPositions.size();
        this.primary = new int[iSize];
        this.secondary = new float[iSize];
        for (int i = 0; i < iSize; i++) {
            ((int[]) this.primary)[i] = ((Integer) arrayListExtractedPositions.get(i)).intValue();
            ((float[]) this.secondary)[i] = ((Float) arrayListAlphas.get(i)).floatValue();
        }
    }

    public TaskHolder(int type) {
        this.type = type;
        // Type 13 gets two empty SparseIntArrays; any other type gets one SparseIntArray plus the
        // shared e_2.d value from b2, and clearArray works for both since it only touches primary.
        switch (type) {
            case 13:
                this.primary = new SparseIntArray();
                this.secondary = new SparseIntArray();
                return;
            default:
                b2.e_2 defaultValue = b2.e_2.d;
                this.primary = new SparseIntArray();
                this.secondary = defaultValue;
                return;
        }
    }

    public TaskHolder(int startColor, int endColor) {
        this.type = 2;
        // Two colors paired with positions 0 and 1, so index i of primary lines up with index i of
        // secondary.
        this.primary = new int[]{startColor, endColor};
        this.secondary = new float[]{0.0f, 1.0f};
    }

    public TaskHolder(int startColor, int centerColor, int endColor) {
        this.type = 2;
        // The middle color sits at position 0.5, halfway between the ends.
        this.primary = new int[]{startColor, centerColor, endColor};
        this.secondary = new float[]{0.0f, 0.5f, 1.0f};
    }

    public TaskHolder(Context context) {
        this.type = 1;
        this.primary = context;
        this.secondary = null;
    }

    public TaskHolder(Object primary, int type, Object secondary) {
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Counts how many groups of up to include items size items split into. Example with size 5 and
     * include 2: count reaches 2 at the second and fourth items, giving 2 groups and count 0, then
     * the fifth leaves count 1, so 3 is returned. Size 0 returns 0. With include of 1 or more,
     * count reaches include before it can exceed it, so the second branch runs only when include
     * is 0 or less.
     */
    public static int countGroups(int size, int include) {
        int count = 0;
        int groups = 0;
        for (int i = 0; i < size; i++) {
            count++;
            if (count == include) {
                groups++;
                count = 0;
            } else if (count > include) {
                groups++;
                count = 1;
            }
        }
        // Any leftover items make one more, partial group.
        return count > 0 ? groups + 1 : groups;
    }

    /**
     * Needs primary to be a SparseIntArray, as the (int) constructor sets it.
     */
    public void clearArray() {
        ((SparseIntArray) this.primary).clear();
    }

    /**
     * Leaves primary and secondary null; the boolean only tells this constructor apart from
     * TaskHolder(int).
     */
    public TaskHolder(int type, boolean unused) {
        this.type = type;
    }

    /**
     * Turns each rollout in config.g into one entry of the returned set, pairing its first
     * affected parameter key with a value from the primary source, falling back to the secondary
     * source and then to an empty string, and stamping each entry with config.f as the fetch time.
     */
    public l4.d_2 parseRollouts(i4.c_2 config) throws h4.d_2 {
        JSONArray rolloutsJson = config.g;
        long fetchTime = config.f;
        HashSet activeRollouts = new HashSet();
        int i = 0;
        while (i < rolloutsJson.length()) {
            try {
                JSONObject rollout = rolloutsJson.getJSONObject(i);
                String rolloutId = rollout.getString("rolloutId");
                JSONArray parameterKeys = rollout.getJSONArray("affectedParameterKeys");
                // Extra keys only cause a warning; just index 0 is used below.
                if (parameterKeys.length() > 1) {
                    Log.w(
                            "FirebaseRemoteConfig",
                            String.format(
                                    "Rollout has multiple affected parameter keys."
                                            + "Only the first key will be included in RolloutsState."
                                            + " rolloutId: %s, affectedParameterKeys: %s",
                                    rolloutId, parameterKeys));
                }
                // An empty key list yields an empty parameter key rather than an exception.
                String parameterKey = parameterKeys.optString(0, "");
                i4.b_2 activeSource = (i4.b_2) this.primary;
                i4.c_2 activeConfig = activeSource.c();
                String value = null;
                // A missing active config, or a missing key that makes getString throw
                // JSONException, leaves value null so the fallback below runs.
                if (activeConfig != null) {
                    try {
                        value = activeConfig.b.getString(parameterKey);
                    } catch (JSONException ignored) {
                    }
                }
                String defaultValue = "";
                // Example: a key absent from both sources gives value "", while a key present only
                // in the secondary source takes that value.
                if (value == null) {
                    i4.b_2 defaultsSource = (i4.b_2) this.secondary;
                    i4.c_2 defaultsConfig = defaultsSource.c();
                    if (defaultsConfig != null) {
                        try {
                            defaultValue = defaultsConfig.b.getString(parameterKey);
                        } catch (JSONException ignored) {
                        }
                    }
                    value = defaultValue;
                }
                int unused = l4.e_2.a;
                l4.b_2 builder = new l4.b_2();
                if (rolloutId == null) {
                    throw new NullPointerException("Null rolloutId");
                }
                builder.a = rolloutId;
                // A rollout without variantId throws JSONException, which the catch below wraps.
                String variantId = rollout.getString("variantId");
                if (variantId == null) {
                    throw new NullPointerException("Null variantId");
                }
                builder.b = variantId;
                if (parameterKey == null) {
                    throw new NullPointerException("Null parameterKey");
                }
                builder.c = parameterKey;
                builder.d = value;
                builder.e = fetchTime;
                builder.f |= (byte) 1;
                activeRollouts.add(builder.a());
                i++;
            } catch (JSONException e) {
                // Any malformed rollout aborts the whole parse, so no partial set is returned.
                throw new h4.d_2(
                        "Exception parsing rollouts metadata to create RolloutsState.", e);
            }
        }
        return new l4.d_2(activeRollouts);
    }

    /**
     * Opens generatefid.lock in the app's files directory and takes an exclusive lock on it,
     * returning a type 4 holder with the channel in primary and the lock in secondary.
     * FileChannel.lock blocks until no other process holds the lock, and throws
     * OverlappingFileLockException if this process already holds one on the file. On a caught
     * failure it logs, undoes what was opened and returns null, so callers must check for null
     * before calling releaseLock.
     */
    public static TaskHolder acquireProcessLock(Context context) {
        FileChannel channel = null;
        FileLock fileLock = null;
        try {
            File file = new File(context.getFilesDir(), "generatefid.lock");
            channel = new RandomAccessFile(file, "rw").getChannel();
            fileLock = channel.lock();
            return new TaskHolder(channel, 4, fileLock);
        } catch (IOException |
                 Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
        }

        // Only what was acquired before the failure is non-null and gets undone; errors during
        // this cleanup are ignored.
        if (fileLock != null) {
            try {
                fileLock.release();
            } catch (IOException ignored) {
            }
        }
        if (channel != null) {
            try {
                channel.close();
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    /**
     * Releases the lock before closing its channel; an IOException is logged, not rethrown.
     */
    public void releaseLock() {
        try {
            ((FileLock) this.secondary).release();
            ((FileChannel) this.primary).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    /**
     * Adds this holder's record to the stored map of trigger URI sources and writes the whole map
     * back as a Bundle of two parallel arrays.
     */
    public void persistUriSources() {
        G.C_2 eventHolder = (F0_2) this.secondary;
        SparseArray uriSources = eventHolder.g().q();
        // records the source and timestamp of this trigger URI
        s1_2 record = (s1_2) this.primary;
        uriSources.put(record.A, record.y);
        c0 storage = eventHolder.g();
        // SparseArray keeps keys sorted, so the arrays come out in key order: with {3:100} stored
        // and 1:200 added, sources is [1, 3] and timestamps [200, 100]. Each value must be a Long
        // for the unboxing cast.
        int[] sources = new int[uriSources.size()];
        long[] timestamps = new long[uriSources.size()];
        for (int i = 0; i < uriSources.size(); i++) {
            sources[i] = uriSources.keyAt(i);
            timestamps[i] = ((Long) uriSources.valueAt(i)).longValue();
        }
        Bundle bundle = new Bundle();
        bundle.putIntArray("uriSources", sources);
        bundle.putLongArray("uriTimestamps", timestamps);
        storage.N.f(bundle);
    }

    /**
     * Classifies a failed trigger registration and decides whether to requeue the record, requeue
     * it with a delayed retry, or drop the URI. errorType starts at 2 and is refined only when
     * flag y_2.U0 is enabled, so with the flag off every error takes the delayed retry path.
     */
    public void handleRegistrationError(Throwable error) {
        F0_2 eventHolder = (F0_2) this.secondary;
        eventHolder.i();
        eventHolder.H = false;
        int errorType = 2;
        q0_2 analyticsApp = (q0_2) eventHolder.y;
        if (analyticsApp.E.r(null, y_2.U0)) {
            String message = error.getMessage();
            // M starts false each time and is set true only when a category 1 error's message
            // mentions Background.
            eventHolder.M = false;
            if (message == null) {
                // A null message keeps errorType 2 even for an IllegalStateException, since the
                // message checks below would throw on null.
                errorType = 2;
            } else if ((error instanceof IllegalStateException)
                    || message.contains("garbage collected")
                    || error.getClass().getSimpleName().equals("ServiceUnavailableException")) {
                if (message.contains("Background")) {
                    eventHolder.M = true;
                }
                errorType = 1;
            } else if ((error instanceof SecurityException)
                    && !message.endsWith("READ_DEVICE_CONFIG")) {
                errorType = 3;
            }
        }
        // outcome 0 covers IllegalStateException, garbage collected and
        // ServiceUnavailableException errors, 1 the default, and 2 a SecurityException not ending
        // in READ_DEVICE_CONFIG.
        int outcome = errorType - 1;

        if (outcome == 0) {
            w2.T_2 logger = eventHolder.zzj();
            X_2 appId = w2.T_2.o(analyticsApp.j().p());
            X_2 errorText = w2.T_2.o(error.toString());
            logger.H.a(appId, errorText, "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable");
            // Resets the backoff to 1 and puts the record back into C() for a later attempt.
            eventHolder.I = 1;
            eventHolder.C().add((s1_2) this.primary);
            return;
        }
        if (outcome != 1) {
            if (outcome != 2) {
                return;
            }
            w2.T_2 logger2 = eventHolder.zzj();
            X_2 appId2 = w2.T_2.o(analyticsApp.j().p());
            logger2.E.a(appId2, error, "registerTriggerAsync failed. Dropping URI. App ID, Throwable");
            persistUriSources();
            eventHolder.I = 1;
            eventHolder.H();
            return;
        }
        eventHolder.C().add((s1_2) this.primary);
        if (eventHolder.I > ((Integer) y_2.r0.a(null)).intValue()) {
            eventHolder.I = 1;
            w2.T_2 logger3 = eventHolder.zzj();
            X_2 appId3 = w2.T_2.o(analyticsApp.j().p());
            X_2 errorText3 = w2.T_2.o(error.toString());
            logger3.H.a(appId3, errorText3, "registerTriggerAsync failed. May try later. App ID, throwable");
            return;
        }
        w2.T_2 logger4 = eventHolder.zzj();
        X_2 appId4 = w2.T_2.o(analyticsApp.j().p());
        X_2 delayText = w2.T_2.o(String.valueOf(eventHolder.I));
        X_2 errorText4 = w2.T_2.o(error.toString());
        logger4.H.d("registerTriggerAsync failed. App ID, delay in seconds, throwable", appId4, delayText, errorText4);
        int delaySeconds = eventHolder.I;
        // J is created once and reused for later retries.
        if (eventHolder.J == null) {
            eventHolder.J = new L0_2(eventHolder, analyticsApp, 1);
        }
        eventHolder.J.b(delaySeconds * 1000L);
        // Doubling gives delays of 1, 2, 4, 8 seconds across repeated failures until the limit
        // check above resets I.
        eventHolder.I <<= 1;
    }


    /**
     * Type 0 holder with the database in primary and an InsertionAdapter built with code 7 in
     * secondary.
     */
    public TaskHolder(AppDatabase_Impl database) {
        this.type = 0;
        this.primary = database;
        this.secondary = new InsertionAdapter(database, 7);
        new SharedStatement(database, 1);
        new SharedStatement(database, 2);
        new StatementAdapter(database, 20);
    }

    /**
     * Ends the Animator in primary and, when the FragmentManager tag is loggable at VERBOSE (level
     * 2), logs the operation held in secondary.
     */
    @Override
    public void c() {
        ((Animator) this.primary).end();
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Animator from operation " + ((T_2) this.secondary) + " has been canceled.");
        }
    }

    /**
     * Wraps mode through callbackWrapper.a and forwards the prepare call to the
     * ActionMode.Callback in callbackWrapper.y, returning its result.
     */
    public boolean prepareActionMode(n.a_2 mode, o.k_2 menuBuilder) {
        ViewGroup viewGroup = ((w_2) this.secondary).Z;
        WeakHashMap weakHashMap = P_2.a;
        C_2.c(viewGroup);
        e4.q_2 callbackWrapper = (e4.q_2) this.primary;
        n.e_2 wrappedMode = callbackWrapper.a(mode);
        v.k_2 menus = (v.k_2) callbackWrapper.C;
        // Menus are cached in callbackWrapper.C per menuBuilder, so repeated prepares for one
        // builder reuse the same z_2 wrapper.
        Menu menu = (Menu) menus.getOrDefault(menuBuilder, null);
        if (menu == null) {
            menu = new z_2((Context) callbackWrapper.A, menuBuilder);
            menus.put(menuBuilder, menu);
        }
        return ((ActionMode.Callback) callbackWrapper.y).onPrepareActionMode(wrappedMode, menu);
    }

    /**
     * Same slots as the (Object, int, Object) constructor but with secondary given first; the
     * boolean only tells the two apart.
     */
    public TaskHolder(Object secondary, Object primary, int type, boolean unused) {
        this.type = type;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Tells the wrapped callback first, then resets the delegate: removes the V callback when U is
     * set, calls b on any previous W and stores a new one built from T as W, clears S_3 and
     * finally calls K.
     */
    public void destroyActionMode(n.a_2 mode) {
        e4.q_2 callbackWrapper = (e4.q_2) this.primary;
        n.e_2 wrappedMode = callbackWrapper.a(mode);
        ((ActionMode.Callback) callbackWrapper.y).onDestroyActionMode(wrappedMode);
        w_2 delegate = (w_2) this.secondary;
        if (delegate.U != null) {
            delegate.J.getDecorView().removeCallbacks(delegate.V);
        }
        if (delegate.T != null) {
            W_2 runningAnimation = delegate.W;
            if (runningAnimation != null) {
                runningAnimation.b();
            }
            W_2 fadeOut = P_2.a(delegate.T);
            fadeOut.a(0.0f);
            delegate.W = fadeOut;
            fadeOut.d(new i.o_2(2, this));
        }
        delegate.S_3 = null;
        ViewGroup viewGroup = delegate.Z;
        WeakHashMap weakHashMap = P_2.a;
        C_2.c(viewGroup);
        delegate.K();
    }

    /**
     * Status 0 posts the result value to primary's holder; any other status posts the status code
     * instead. Both go through the Handler in secondary, so delivery runs on that handler's
     * thread, not the caller's.
     */
    public void postResult(P.f_2 result) {
        int status = result.b;
        Handler handler = (Handler) this.secondary;
        MultiPurposeHolder dispatchHolder = (MultiPurposeHolder) this.primary;
        if (status == 0) {
            Object value = result.a;
            handler.post(new o3.a_2(dispatchHolder, 12, value));
        } else {
            handler.post(new P.a_2(status, 0, dispatchHolder));
        }
    }

    @Override
    public Object zza() {
        // Type 7 looks up the string for the key in secondary through the shared cache H1_2.a;
        // every other type returns createSettings().
        switch (this.type) {
            case 7:
                S1_2 supplier = (S1_2) this.primary;
                Object context = supplier.y;
                String key = (String) this.secondary;
                ContentResolver contentResolver = ((Context) context).getContentResolver();
                K1_2 cache = H1_2.a;
                if (contentResolver == null) {
                    cache.getClass();
                    throw new IllegalStateException("ContentResolver needed with GservicesDelegateSupplier.init()");
                }
                Object version;
                // All reads and writes of the cache maps happen while holding the cache's lock.
                synchronized (cache) {
                    // First use creates map b and version token g and registers an observer on
                    // J1_2.a that also covers descendant URIs.
                    if (cache.b == null) {
                        cache.a.set(false);
                        cache.b = new HashMap(16, 1.0f);
                        cache.g = new Object();
                        contentResolver.registerContentObserver(J1_2.a, true, new L1_2(0, cache));
                    } else if (cache.a.getAndSet(false)) {
                        cache.b.clear();
                        cache.c.clear();
                        cache.d.clear();
                        cache.e.clear();
                        cache.f.clear();
                        cache.g = new Object();
                        cache.h = false;
                    }
                    version = cache.g;
                    // containsKey rather than get tells a cached null apart from a key never
                    // looked up, so a key stored as null returns null without a new query.
                    boolean containsKey = cache.b.containsKey(key);
                    String cached = null;
                    if (containsKey) {
                        String stored = (String) cache.b.get(key);
                        if (stored != null) {
                            cached = stored;
                        }
                        return cached;
                    }
                    String[] prefixes = cache.i;
                    int length = prefixes.length;
                    int i = 0;
                    while (true) {
                        if (i >= length) {
                            break;
                        }
                        String prefix = prefixes[i];
                        if (key.startsWith(prefix)) {
                            // h marks that the bulk load for the prefixes in i has been done; an
                            // M1_2 failure leaves h false, so the next prefixed key tries again.
                            if (!cache.h) {
                                try {
                                    cache.j.getClass();
                                    HashMap loaded = o2_2.e(contentResolver, cache.i, new o2_2(2));
                                    if (!loaded.isEmpty()) {
                                        // keySet is a view, so removing keys also drops those
                                        // entries from loaded; keys held in c, d, e or f never
                                        // reach b.
                                        Set loadedKeys = loaded.keySet();
                                        loadedKeys.removeAll(cache.c.keySet());
                                        loadedKeys.removeAll(cache.d.keySet());
                                        loadedKeys.removeAll(cache.e.keySet());
                                        loadedKeys.removeAll(cache.f.keySet());
                                    }
                                    if (!loaded.isEmpty()) {
                                        if (cache.b.isEmpty()) {
                                            // An empty b is replaced by loaded itself rather than
                                            // copied into.
                                            cache.b = loaded;
                                        } else {
                                            cache.b.putAll(loaded);
                                        }
                                    }
                                    cache.h = true;
                                } catch (M1_2 e) {
                                }
                            }
                            // For a prefixed key the bulk load is final: a key it did not return
                            // gives null without a single-key query.
                            if (!cache.b.containsKey(key)) {
                                return null;
                            }
                            String stored = (String) cache.b.get(key);
                            if (stored != null) {
                                cached = stored;
                            }
                            return cached;
                        }
                        i++;
                    }
                }
                // Not cached and not covered by a preloaded prefix: query outside the lock
                String value;
                // The single-key query runs outside the lock so other lookups are not blocked
                // during it; an M1_2 failure returns null and caches nothing.
                try {
                    cache.j.getClass();
                    value = o2_2.d(contentResolver, key);
                } catch (M1_2 e) {
                    return null;
                }
                if (value != null && value.equals(null)) {
                    value = null;
                }
                synchronized (cache) {
                    // The value is stored only if g is still the token read earlier: if a reset
                    // replaced g during the query, the result is returned but not cached.
                    if (version == cache.g) {
                        cache.b.put(key, value);
                    }
                }
                return value;
            default:
                return createSettings();
        }
    }

    public n2.e_2 createSettings() {
        // Needs primary to be an N1.c_2 whose x is the Application and secondary a G_2 supplier,
        // which is asked again on each call; t_2.b goes through u_2.c before being passed on.
        Application application = (Application) ((N1.c_2) this.primary).x;
        r2.d_2 provided = (r2.d_2) ((G_2) this.secondary).zza();
        s_2 executor = t_2.b;
        u_2.c(executor);
        return new n2.e_2(application, provided, executor, 11);
    }
}
