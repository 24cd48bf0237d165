/*
 * Sends one request over a Vv client once it reports a connection, then lets go of the client.
 * With the first constructor, m builds a Uv from the config's d() value, writes it into a parcel
 * and passes it to zzda. It does this under the lock and the sent flag, and then calls release to
 * disconnect. The second constructor fills the same fields with a context, a namespace, a callback
 * and two flags.
 */
package app.storage;

import A0.x_2;

import K4.h_2;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.internal.ads.Rv;
import com.google.android.gms.internal.ads.U5;
import com.google.android.gms.internal.ads.Uv;
import com.google.android.gms.internal.ads.Vv;
import com.google.android.gms.internal.ads.W5;
import com.google.android.gms.internal.ads.Yv;

public final class ServiceClient implements com.google.android.gms.common.internal.b_2, com.google.android.gms.common.internal.c_2 {
    public final Object client;
    public final Object config;
    public final Object lock;
    public boolean enabled;
    public boolean sent;

    public ServiceClient(Context context, Looper looper, Rv clientConfig) {
        this.lock = new Object();
        this.enabled = false;
        this.sent = false;
        this.config = clientConfig;
        // This object is passed in both listener slots, matching the two callback interfaces the
        // class implements.
        this.client = new Vv(12800000, context, looper, this, this);
    }

    /**
     * The fields are reused for other roles here: client holds the context, config the namespace,
     * lock the callback, and enabled and sent the two flags.
     */
    public ServiceClient(Context context, String namespace, x_2 onFailure, boolean onSuccess, boolean singleton) {
        h_2.f("context", context);
        h_2.f("callback", onFailure);
        this.client = context;
        this.config = namespace;
        this.lock = onFailure;
        this.enabled = onSuccess;
        this.sent = singleton;
    }

    @Override
    public final void h(b2.b_2 connectionResult) {
    }

    @Override
    public final void i(int cause) {
    }

    @Override
    public final void m(Bundle connectionHint) {
        synchronized (this.lock) {
            // Because sent is checked and set under the lock, the request goes out at most once
            // per object, even if m runs again.
            if (this.sent) {
                return;
            }
            this.sent = true;
            try {
                U5 service = (Yv) ((Vv) this.client).getService();
                Uv uv = new Uv(1, ((Rv) this.config).d());
                Parcel parcel = service.zza();
                W5.c(parcel, uv);
                service.zzda(2, parcel);
            } catch (Exception e) {
            } finally {
                // The finally block disconnects whether the call succeeded or threw, and a thrown
                // exception is dropped without trace.
                release();
            }
        }
    }

    public final void release() {
        synchronized (this.lock) {
            // Disconnects only while the client is connected or connecting, but the flush of
            // pending binder commands runs either way.
            if (((Vv) this.client).isConnected() || ((Vv) this.client).isConnecting()) {
                ((Vv) this.client).disconnect();
            }
            Binder.flushPendingCommands();
        }
    }
}
