// Stand-in for app.billing.ScheduleCallback: a datatransport TransportScheduleCallback of Firebase Sessions (not served here), as MultiPurposeHolder.logSessionEvent names it. Compile stand-in with only the members the app's code uses.
package app.billing;

public class ScheduleCallback {
    public ScheduleCallback(int kind) { }
}
