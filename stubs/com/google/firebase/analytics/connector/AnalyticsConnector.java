// Stand-in for Firebase's AnalyticsConnector interface and its AnalyticsConnectorListener (not served here);
// only app.events.EventRouter implements it. Compile stand-in: no member is called through it.
package com.google.firebase.analytics.connector;

public interface AnalyticsConnector {
    interface AnalyticsConnectorListener {
    }
}
