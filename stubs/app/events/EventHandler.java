// Stand-in for Firebase's AnalyticsConnector interface (not served here), named app.events.EventHandler in the app's code;
// only app.events.EventRouter implements it. Compile stand-in: no member is called through it.
package app.events;

public interface EventHandler {
}
