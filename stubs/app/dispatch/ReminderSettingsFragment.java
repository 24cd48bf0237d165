// Stand-in for Firebase's AnalyticsConnector.AnalyticsConnectorListener (not served here), named
// app.dispatch.ReminderSettingsFragment in the app's code (app.events.EventRouter); not the app's settings screen.
package app.dispatch;

public interface ReminderSettingsFragment {
}
