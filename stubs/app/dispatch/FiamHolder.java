// Stand-in for Firebase's in-app-messaging analytics handler (not served here), named app.dispatch.FiamHolder in the
// app's code (app.events.EventRouter): holds the listener and the event names it listens to.
package app.dispatch;

import java.util.Set;

public class FiamHolder {
    public ReminderSettingsFragment listener;
    public Set eventNames;
}
