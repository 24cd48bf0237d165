// Stand-in for app.events2.SettingsStore: a class of Play services measurement internals (play-services-measurement-impl, not served here) that the measurement pieces in app/events2 name. Compile stand-in with only the members the app's code uses.
package app.events2;

public class SettingsStore {
    public boolean getBoolean(Object... a) { return false; }
    public <R> R getDouble(Object... a) { return null; }
    public <R> R getInt(Object... a) { return null; }
    public long getLong(Object... a) { return 0; }
    public <R> R isEnabled(Object... a) { return null; }
    public boolean isEngagementTrackingEnabled(Object... a) { return false; }
}
