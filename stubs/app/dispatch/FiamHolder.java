// Stand-in for Firebase's in-app-messaging analytics handler (not served here), named app.dispatch.FiamHolder in the
// app's code (app.events.EventRouter): holds the listener and the event names it listens to.
package app.dispatch;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import java.util.Set;

public class FiamHolder {
    public AnalyticsConnector.AnalyticsConnectorListener listener;
    public Set eventNames;
}
