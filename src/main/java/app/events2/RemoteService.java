/*
 * Declares the calls an Android binder client can make on the remote service, as an IInterface.
 * Most calls take the caller's AppMetadata, and a few identify the app by an app id string
 * instead. Results come back either as return values (lists, bytes, a status or a string) or
 * through a callback object passed in, such as ResultListCallback.
 */
package app.events2;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

/**
 * Binder interface of the remote service.
 */
public interface RemoteService extends IInterface {
    void onAppStarted(AppMetadata sessionData);

    byte[] encodeEvent(String appId, EventPriority event);

    void retrieveConditionalUserProperties(AppMetadata sessionData, Listener listener);

    void onAppReset(AppMetadata sessionData);

    List getUserAttributes(String origin, String name, boolean flag, AppMetadata sessionData);

    void clearAppData(AppMetadata sessionData);

    AppStatus getAppStatus(AppMetadata sessionData);

    void setConditionalProperty(ConditionalProperty conditionalProperty, AppMetadata sessionData);

    void flushEvents(AppMetadata sessionData);

    /**
     * Unlike the list queries here, this call returns nothing; its results arrive through the
     * callback instead.
     */
    void provideRemoteFlags(AppMetadata sessionData, Bundle data, ResultListCallback callback);

    List getUserAttributesForApp(String appId, String origin, String name, boolean flag);

    List getConditionalProperties(String origin, String name, AppMetadata sessionData);

    List getEntriesForBundle(Bundle data, AppMetadata sessionData);

    void applyBundle(Bundle data, AppMetadata sessionData);

    void refreshConsent(AppMetadata sessionData);

    String getIdentifier(AppMetadata sessionData);

    void recordEntry(long timestamp, String appId, String name, String state);

    List getConditionalPropertiesForApp(String appId, String origin, String name);

    void logEvent(EventPriority event, AppMetadata sessionData);

    /**
     * Returns nothing; any outcome is delivered through the PriorityCallback.
     */
    void submitPriorityRequest(AppMetadata sessionData, amqp_priority priority, PriorityCallback callback);

    void syncAppState(AppMetadata sessionData);

    void updateAppState(AppMetadata sessionData);

    void setUserAttribute(UserAttribute userAttribute, AppMetadata sessionData);
}
