/*
 * Implements MeasurementApi by forwarding every call to one wrapped object and keeping no state of
 * its own. Writes wrap their arguments in a new task object and pass it to the wrapped object's f
 * method. Some reads return a result from the wrapped object directly. The four string getters
 * instead hand a fresh T_2 to f inside an s0 and return what that T_2 yields, cast to String.
 */
package app.measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.T_2;
import com.google.android.gms.internal.measurement.l0_2;
import com.google.android.gms.internal.measurement.m0_2;
import com.google.android.gms.internal.measurement.o0_2;
import com.google.android.gms.internal.measurement.q0_2;
import com.google.android.gms.internal.measurement.s0;
import com.google.android.gms.internal.measurement.u0_2;

import java.util.List;
import java.util.Map;

import app.events2.MeasurementApi;

public final class AppMeasurementBridge implements MeasurementApi {
    public final l0_2 measurement;

    public AppMeasurementBridge(l0_2 l0) {
        measurement = l0;
    }

    @Override
    public final void logEvent(String origin, Bundle params, String eventName) {
        // Uses a different task class from logEventInternal, which builds the same u0_2 call that
        // EventRouter.dispatchEvent queues after validating; no validation runs here.
        measurement.f(new m0_2(measurement, origin, eventName, params, 1));
    }

    @Override
    public final void clearConditionalUserProperty(String str) {
        // Same task class as setMeasurementEnabled; only the last argument differs, 1 here and 0
        // there.
        measurement.f(new q0_2(measurement, str, 1));
    }

    @Override
    public final List getConditionalUserProperties(String str, String str2) {
        return measurement.d(str, str2);
    }

    @Override
    public final Map getUserProperties(String origin, String propertyName, boolean includeLocal) {
        return measurement.e(origin, propertyName, includeLocal);
    }

    @Override
    public final void logEventInternal(String origin, Bundle params, String eventName) {
        measurement.f(new u0_2(measurement, origin, eventName, params, true));
    }

    @Override
    public final void setConditionalUserProperty(Bundle bundle) {
        measurement.f(new o0_2(measurement, bundle, 0));
    }

    @Override
    public final int getMaxUserProperties(String str) {
        return measurement.a(str);
    }

    @Override
    public final void setMeasurementEnabled(String enabled) {
        measurement.f(new q0_2(measurement, enabled, 0));
    }

    @Override
    public final long getTimestamp() {
        return measurement.b();
    }

    @Override
    public final String getAppInstanceId() {
        l0_2 l0 = measurement;
        T_2 t = new T_2();
        // Selector 2 picks this value; the other getters use 3, 4 and 0.
        l0.f(new s0(l0, t, 2));
        // Passes 50 to i, where the three other string getters pass 500.
        return (String) T_2.e0(String.class, t.i(50L));
    }

    @Override
    public final String getCurrentScreenName() {
        l0_2 l0 = measurement;
        T_2 t = new T_2();
        l0.f(new s0(l0, t, 3));
        return (String) T_2.e0(String.class, t.i(500L));
    }

    @Override
    public final String getCurrentScreenClass() {
        l0_2 l0 = measurement;
        T_2 t = new T_2();
        l0.f(new s0(l0, t, 4));
        return (String) T_2.e0(String.class, t.i(500L));
    }

    @Override
    public final String getGmpAppId() {
        l0_2 l0 = measurement;
        T_2 t = new T_2();
        l0.f(new s0(l0, t, 0));
        return (String) T_2.e0(String.class, t.i(500L));
    }
}
