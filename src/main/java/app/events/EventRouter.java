/*
 * Routes analytics events and listener registrations for a few fixed origins. dispatchEvent drops
 * an event unless the origin, the event with its params, and the params for that origin all pass
 * validation. It then queues a call on the shared client. registerEventListener accepts only the
 * "fiam" and "clx" origins. For each, it builds a handler, submits a registration task for it and
 * records it by origin.
 */
package app.events;

import app.connector.EventValidator;
import app.connector.RegistrationTask;
import app.dispatch.FiamHolder;
import app.dispatch.MultiPurposeHolder;
import app.registration.EventRegistration;
import app.state.ApplicationStateHolder;

import android.os.Bundle;

import com.google.android.gms.common.internal.B_2;
import com.google.android.gms.internal.measurement.l0_2;
import com.google.android.gms.internal.measurement.u0_2;
import com.google.firebase.analytics.connector.AnalyticsConnector;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

public final class EventRouter implements AnalyticsConnector {
    public static volatile EventRouter instance;
    public final ApplicationStateHolder services;
    /**
     * Maps each origin to its handler; once an origin has an entry, later registrations under it
     * return null.
     */
    public final ConcurrentHashMap registrations;

    public EventRouter(ApplicationStateHolder applicationStateHolder) {
        B_2.h(applicationStateHolder);
        services = applicationStateHolder;
        registrations = new ConcurrentHashMap();
    }

    public final void dispatchEvent(String origin, Bundle params, String eventName) {
        if (!EventValidator.isValidOrigin(origin)) {
            return;
        }
        if (!EventValidator.isValidEvent(eventName, params)) {
            return;
        }
        if (!EventValidator.isValidParams(origin, params, eventName)) {
            return;
        }
        // Only a "clx" origin with event "_ae" gets the extra "_r" value of 1; every other event
        // keeps its params as given.
        if ("clx".equals(origin) && "_ae".equals(eventName)) {
            params.putLong("_r", 1L);
        }
        l0_2 measurement = (l0_2) services.client;
        // Fails with a NullPointerException here if the client is null, before anything is queued.
        measurement.getClass();
        measurement.f(new u0_2(measurement, origin, eventName, params, true));
    }

    public final EventRegistration registerEventListener(String origin, AnalyticsConnector.AnalyticsConnectorListener listener) {
        if (!EventValidator.isValidOrigin(origin)) {
            return null;
        }
        // Continues only for an empty origin or one with no handler yet. ConcurrentHashMap holds
        // no null values, so get returning null just means absent. An empty origin matches neither
        // branch below and so ends with null.
        if (!(origin.isEmpty() || !registrations.containsKey(origin) || registrations.get(origin) == null)) {
            return null;
        }
        Object handler = null;
        if ("fiam".equals(origin)) {
            ApplicationStateHolder holder = services;
            FiamHolder impl = new FiamHolder();
            impl.listener = listener;
            RegistrationTask task = new RegistrationTask(0, impl);
            // Each origin gets its own task kind, 0 here and 1 for "clx".
            holder.submit(task);
            handler = impl;
            // The handler's set of event names starts empty.
            impl.eventNames = new HashSet();
        } else if ("clx".equals(origin)) {
            ApplicationStateHolder holder2 = services;
            MultiPurposeHolder purpose = new MultiPurposeHolder(28, false);
            purpose.listener = listener;
            RegistrationTask task2 = new RegistrationTask(1, purpose);
            holder2.submit(task2);
            handler = purpose;
        }
        // Any origin other than "fiam" or "clx" leaves handler null and registers nothing.
        if (handler != null) {
            registrations.put(origin, handler);
            return new EventRegistration(21);
        }
        return null;
    }
}
