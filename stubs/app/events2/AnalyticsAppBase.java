// Stand-in for app.events2.AnalyticsAppBase: a class of Play services measurement internals (play-services-measurement-impl, not served here) that the measurement pieces in app/events2 name. Compile stand-in with only the members the app's code uses.
package app.events2;

public class AnalyticsAppBase extends app.events2.ComponentHolder {
    public AnalyticsAppBase(Object... a) { }
    public Object owner;
    public boolean retryPending;
    public com.google.android.gms.internal.ads.q1_2 sessionTimer;
    public <R> R assertInitialized(Object... a) { return null; }
    public app.events2.SessionState getSessionState(Object... a) { return null; }
    public app.events2.AnalyticsAppBase getTriggerRegistrar(Object... a) { return null; }
    public <R> R retryRegistration(Object... a) { return null; }
    public boolean isTrackingEnabled() { return false; }
}
