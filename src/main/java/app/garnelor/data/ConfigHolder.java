/*
 * Combines several unrelated holders in one class, with kind recording which constructor built it
 * and so what first, second and third hold. Kind 0 keeps a Room database with the insert and write
 * helpers LogSaveTask uses. Kind 6 posts lifecycle events on a Handler, and kind 8 turns shape
 * masks into parallel animation lists. Kind 9 connects a realtime handler when listeners exist,
 * kind 10 builds a settings URL, and kind 13 forwards upload results. Only clone reads kind, and
 * only kind 7 gets a deep copy.
 */
package app.garnelor.data;

import app.dispatch.RecordInserter;
import app.dispatch.RecordWriter;

import android.content.ClipDescription;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import androidx.lifecycle.m_2;
import androidx.lifecycle.u_2;
import androidx.lifecycle.v_2;

import com.lannero.drinkwaterreminder.database.AppDatabase_Impl;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledExecutorService;

import app.events2.ResponseCallback;
import app.events2.UploadManager;

import inputcontent.ContentInfoImpl;

import lifecycleevents.EventDispatchTask;

import sessions.AndroidAppInfo;
import sessions.AppInfo;

import transport.TransportContextFactory;

public final class ConfigHolder implements ContentInfoImpl, ResponseCallback {
    // selects which of the combined roles this instance serves
    public final int kind;
    public Object first;
    public Object second;
    public Object third;

    public ConfigHolder() {
        kind = 3;
        first = Collections.emptyList();
        second = Collections.emptyList();
    }

    public ConfigHolder(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public ConfigHolder(Runnable worker) {
        this.kind = 4;
        this.second = new CopyOnWriteArrayList();
        this.third = new HashMap();
        this.first = worker;
    }

    @Override // inputcontent.ContentInfoImpl
    public final Uri getContentUri() {
        return (Uri) this.first;
    }

    @Override // inputcontent.ContentInfoImpl
    public final void requestPermission() {
    }

    @Override // inputcontent.ContentInfoImpl
    public final Uri getLinkUri() {
        return (Uri) this.third;
    }

    @Override // inputcontent.ContentInfoImpl
    public final Object getInfo() {
        return null;
    }

    @Override // inputcontent.ContentInfoImpl
    public final ClipDescription getDescription() {
        return (ClipDescription) this.second;
    }

    public ConfigHolder(AppDatabase_Impl database) {
        this.kind = 0;
        this.first = database;
        // second is the insert helper LogSaveTask uses for kind 0; third is the write helper every
        // other kind uses, which is the one LogViewModel.addLog reaches.
        this.second = new RecordInserter(database, 8);
        // the instance is not kept
        new RecordWriter(database, 3);
        this.third = new RecordWriter(database, 4);
    }

    public ConfigHolder(v_2 owner) {
        this.kind = 6;
        this.first = new u_2(owner);
        // Handler() binds to the Looper of the constructing thread, so this must be built on a
        // thread that has one, and postDispatch's tasks run on that thread.
        this.second = new Handler();
    }

    /**
     * first and second end up as parallel lists with one entry per mask at the same index; an
     * empty snapshot gives two empty lists.
     */
    public ConfigHolder(List snapshot) {
        this.kind = 8;
        this.third = snapshot;
        this.first = new ArrayList(snapshot.size());
        this.second = new ArrayList(snapshot.size());
        int index = 0;
        while (index < snapshot.size()) {
            ((ArrayList) this.first).add(new animation.ShapeAnimation((List) ((shapes.ShapeMask) snapshot.get(index)).shapeValue.keyframes));
            ((ArrayList) this.second).add(((shapes.ShapeMask) snapshot.get(index)).animatableValue.createAnimation());
            index++;
        }
    }

    public ConfigHolder(AppInfo settings, execution.ExecutionContext dispatcher) {
        this.kind = 10;
        this.first = settings;
        this.second = dispatcher;
        this.third = "firebase-settings.crashlytics.com";
    }

    public ConfigHolder(appcore.AppInstance app, appinstalls.InstallationsApi installations, remoteconfig.FetchHandler executor, remoteconfig.CacheClient credentials, Context context, remoteconfig.MetadataClient bindings, ScheduledExecutorService scheduler) {
        this.kind = 9;
        this.first = new LinkedHashSet();
        // The same LinkedHashSet is stored in first and given to RealtimeHandler, so
        // startIfHasListeners checks the very set the handler was built with.
        this.second = new remoteconfig.RealtimeHandler(app, installations, executor, credentials, context, (LinkedHashSet) this.first, bindings, scheduler);
        this.third = scheduler;
    }

    public ConfigHolder(UploadManager store, String key, ArrayList failures) {
        this.kind = 13;
        this.first = key;
        this.second = failures;
        this.third = store;
    }

    // builds the settings endpoint URL from the app info held in first and the host held in third
    public static final URL settingsUrl(ConfigHolder holder) throws MalformedURLException {
        Uri.Builder builder = new Uri.Builder().scheme("https").authority((String) holder.third).appendPath("spi")
                .appendPath("v2").appendPath("platforms").appendPath("android").appendPath("gmp");
        AppInfo appInfo = (AppInfo) holder.first;
        Uri.Builder settingsBuilder = builder.appendPath(appInfo.appId).appendPath("settings");
        AndroidAppInfo androidInfo = appInfo.androidInfo;
        Uri.Builder queryBuilder = settingsBuilder.appendQueryParameter("build_version", androidInfo.buildVersion)
                .appendQueryParameter("display_version", androidInfo.displayVersion);
        return new URL(queryBuilder.build().toString());
    }

    @Override // app.events2.ResponseCallback
    public final void onResponse(String url, int statusCode, IOException exception, byte[] bytes, Map headers) {
        // url and headers are ignored; the result is reported with true and with the key and
        // failures list stored at construction.
        ArrayList failures = (ArrayList) this.second;
        ((UploadManager) this.third).handleUploadResult(true, statusCode, exception, bytes, (String) this.first, failures);
    }

    /**
     * Collects every missing required property before failing. With both null, the message is
     * "Missing required properties: backendName priority". second, the byte array, may stay null.
     */
    public final TransportContextFactory build() {
        String string = "";
        if ((String) this.first == null) {
            string = " backendName";
        }
        if ((transportcore.Priority) this.third == null) {
            string = string.concat(" priority");
        }
        if (!string.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(string));
        }
        return new TransportContextFactory((String) this.first, (byte[]) this.second, (transportcore.Priority) this.third);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // For kind 7, first is cloned, second is cloned from that copy, and each element of third
        // is cloned into a new list, so the copy shares no list with the original. Other kinds
        // fall through to Object.clone.
        switch (this.kind) {
            case 7:
                com.google.android.gms.internal.measurement.c_2 copy = (com.google.android.gms.internal.measurement.c_2) ((com.google.android.gms.internal.measurement.c_2) this.first).clone();
                ConfigHolder configHolder = new ConfigHolder(7);
                configHolder.first = copy;
                configHolder.second = (com.google.android.gms.internal.measurement.c_2) copy.clone();
                configHolder.third = new ArrayList();
                for (com.google.android.gms.internal.measurement.c_2 element : (ArrayList<com.google.android.gms.internal.measurement.c_2>) this.third) {
                    ((ArrayList) configHolder.third).add((com.google.android.gms.internal.measurement.c_2) element.clone());
                }
                return configHolder;
            default:
                return super.clone();
        }
    }

    public final void postDispatch(m_2 event) {
        // An event still pending is run directly before it is replaced, so the earlier event is
        // delivered before the new one, which is posted at the front of the Handler queue.
        EventDispatchTask pending = (EventDispatchTask) this.third;
        if (pending != null) {
            pending.run();
        }
        EventDispatchTask task = new EventDispatchTask((u_2) this.first, event);
        this.third = task;
        ((Handler) this.second).postAtFrontOfQueue(task);
    }

    /**
     * Rejects null here so build() fails only when no backendName was ever set.
     */
    public final void setBackendName(String backendName) {
        if (backendName == null) {
            throw new NullPointerException("Null backendName");
        }
        this.first = backendName;
    }

    /**
     * Synchronized so the emptiness check and connect(0L) happen under one lock; with no listeners
     * nothing connects.
     */
    public final synchronized void startIfHasListeners() {
        if (((LinkedHashSet) this.first).isEmpty()) {
            return;
        }
        ((remoteconfig.RealtimeHandler) this.second).connect(0L);
    }

    /**
     * Leaves first to third null; clone uses this for kind 7 and fills them itself.
     */
    public ConfigHolder(int kind) {
        this.kind = kind;
    }
}
