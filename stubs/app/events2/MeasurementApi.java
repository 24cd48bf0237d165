// Stand-in for app.events2.MeasurementApi: a class of Play services measurement internals (play-services-measurement-impl, not served here) that the measurement pieces in app/events2 name. Compile stand-in with only the members the app's code uses.
package app.events2;

public interface MeasurementApi {
    default void clearConditionalUserProperty(String str) {  }
    default String getAppInstanceId() { return null; }
    default java.util.List getConditionalUserProperties(String str, String str2) { return null; }
    default String getCurrentScreenClass() { return null; }
    default String getCurrentScreenName() { return null; }
    default String getGmpAppId() { return null; }
    default int getMaxUserProperties(String str) { return 0; }
    default long getTimestamp() { return 0; }
    default java.util.Map getUserProperties(String origin, String propertyName, boolean includeLocal) { return null; }
    default void logEvent(String origin, android.os.Bundle params, String eventName) {  }
    default void logEventInternal(String origin, android.os.Bundle params, String eventName) {  }
    default void setConditionalUserProperty(android.os.Bundle bundle) {  }
    default void setMeasurementEnabled(String enabled) {  }
}
