// Stand-in for com.google.android.gms.internal.measurement.E_2: an R8-renamed class of Play services measurement (play-services-measurement, not served here). Compile stand-in with only the members the app's code uses.
package com.google.android.gms.internal.measurement;

public class E_2 {
    public E_2(Object... a) { }
    public String A_3;
    public android.os.IBinder y;
    public <R> R A1(Object... a) { return null; }
    public <R> R B1(Object... a) { return null; }
    public <R> R h(Object... a) { return null; }
    public <R> R z1(Object... a) { return null; }
    public android.os.IBinder asBinder() { return null; }
    public void beginSession(app.events2.AppMetadata metadata) {  }
    public void endSession(app.events2.AppMetadata metadata) {  }
    public void fetchAppData(app.events2.AppMetadata metadata, android.os.Bundle bundle, app.events2.ResultListCallback callback) {  }
    public void flushQueue(app.events2.AppMetadata metadata) {  }
    public app.events2.AppInstanceId getAppInstanceId(app.events2.AppMetadata metadata) { return null; }
    public String getCurrentScreenName(app.events2.AppMetadata metadata) { return null; }
    public void logEventAtTime(long time, String first, String second, String third) {  }
    public java.util.List queryConditionalProperties(String first, String second, app.events2.AppMetadata metadata) { return null; }
    public java.util.List queryConditionalPropertiesByOrigin(String ignored, String second, String third) { return null; }
    public java.util.List queryEventsFromBundle(android.os.Bundle bundle, app.events2.AppMetadata metadata) { return null; }
    public java.util.List queryUserProperties(String first, String second, boolean flag, app.events2.AppMetadata metadata) { return null; }
    public java.util.List queryUserPropertiesByOrigin(String ignored, String second, String third, boolean flag) { return null; }
    public void registerListener(app.events2.AppMetadata metadata, app.events2.Listener listener) {  }
    public void resetData(app.events2.AppMetadata metadata) {  }
    public void resetDatabase(app.events2.AppMetadata metadata) {  }
    public void applyBundle(android.os.Bundle data, app.events2.AppMetadata sessionData) {  }
    public void clearAppData(app.events2.AppMetadata sessionData) {  }
    public byte[] encodeEvent(String appId, app.events2.EventPriority event) { return null; }
    public void flushEvents(app.events2.AppMetadata sessionData) {  }
    public app.events2.AppStatus getAppStatus(app.events2.AppMetadata sessionData) { return null; }
    public java.util.List getConditionalProperties(String origin, String name, app.events2.AppMetadata sessionData) { return null; }
    public java.util.List getConditionalPropertiesForApp(String appId, String origin, String name) { return null; }
    public java.util.List getEntriesForBundle(android.os.Bundle data, app.events2.AppMetadata sessionData) { return null; }
    public String getIdentifier(app.events2.AppMetadata sessionData) { return null; }
    public java.util.List getUserAttributes(String origin, String name, boolean flag, app.events2.AppMetadata sessionData) { return null; }
    public java.util.List getUserAttributesForApp(String appId, String origin, String name, boolean flag) { return null; }
    public void logEvent(app.events2.EventPriority event, app.events2.AppMetadata sessionData) {  }
    public void onAppReset(app.events2.AppMetadata sessionData) {  }
    public void onAppStarted(app.events2.AppMetadata sessionData) {  }
    public void provideRemoteFlags(app.events2.AppMetadata sessionData, android.os.Bundle data, app.events2.ResultListCallback callback) {  }
    public void recordEntry(long timestamp, String appId, String name, String state) {  }
    public void refreshConsent(app.events2.AppMetadata sessionData) {  }
    public void retrieveConditionalUserProperties(app.events2.AppMetadata sessionData, app.events2.Listener listener) {  }
    public void setUserAttribute(app.events2.UserAttribute userAttribute, app.events2.AppMetadata sessionData) {  }
    public void submitPriorityRequest(app.events2.AppMetadata sessionData, app.events2.amqp_priority priority, app.events2.PriorityCallback callback) {  }
    public void syncAppState(app.events2.AppMetadata sessionData) {  }
    public void updateAppState(app.events2.AppMetadata sessionData) {  }
    public void runInitialization(app.events2.AppMetadata metadata, app.events2.EventPriority priority, app.events2.ResultCallback callback) {  }
    public void setDefaultEventParams(android.os.Bundle bundle, app.events2.AppMetadata metadata) {  }
    public void setUserProperty(app.events2.UserAttribute attribute, app.events2.AppMetadata metadata) {  }
    public void storeEvent(app.events2.Event event, app.events2.AppMetadata metadata) {  }
    public void unregisterUploads(app.events2.AppMetadata metadata) {  }
    public byte[] uploadEventBytes(String name, app.events2.Event event) { return null; }
    public void uploadPendingData(app.events2.AppMetadata metadata) {  }
}
