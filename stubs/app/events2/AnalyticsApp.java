// Stand-in for app.events2.AnalyticsApp: a class of Play services measurement internals (play-services-measurement-impl, not served here) that the measurement pieces in app/events2 name. Compile stand-in with only the members the app's code uses.
package app.events2;

public class AnalyticsApp {
    public app.events2.ActivityTracker activityTracker;
    public app.events2.Clock clock;
    public Boolean collectionFlag;
    public app.events2.ComponentHolder componentHolder;
    public app.events2.AnalyticsApp config;
    public app.events2.AppController controller;
    public app.events2.CallbackDispatcher dispatcher;
    public app.events2.Logger logger;
    public app.events2.AppMetrics metrics;
    public app.events2.SessionState sessionState;
    public app.events2.SettingsStore settings;
    public static <R> R checkInitialized(Object... a) { return null; }
    public static <R> R checkReady(Object... a) { return null; }
    public <R> R clearIdentity(Object... a) { return null; }
    public <R> R clearStore(Object... a) { return null; }
    public sessions.AppInfo getAppInfo(Object... a) { return null; }
    public Boolean getBooleanFlag(Object... a) { return null; }
    public app.events2.AnalyticsApp getIdentityStore(Object... a) { return null; }
    public static app.events2.AnalyticsApp getInstance(Object... a) { return null; }
    public app.events2.AnalyticsApp getLocalStore(Object... a) { return null; }
    public app.events2.TaskExecutor getTaskExecutor(Object... a) { return null; }
    public <R> R isEnabled(Object... a) { return null; }
    public boolean isFeatureEnabled(Object... a) { return false; }
    public static <R> R requireInitialized(Object... a) { return null; }
    public static <R> R requirePresent(Object... a) { return null; }
}
