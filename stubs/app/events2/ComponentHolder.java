// Stand-in for app.events2.ComponentHolder: a class of Play services measurement internals (play-services-measurement-impl, not served here) that the measurement pieces in app/events2 name. Compile stand-in with only the members the app's code uses.
package app.events2;

public class ComponentHolder extends component.ComponentBase {
    public Object app;
    public Object disabled;
    public app.events2.ComponentHolder engagement;
    public app.events2.UploadScheduler uploadScheduler;
    public <R> R dispatchEvent(Object... a) { return null; }
    public app.events2.ActivityTracker getActivityTracker(Object... a) { return null; }
    public app.events2.Logger getLogger(Object... a) { return null; }
    public <R> R resetEngagement(Object... a) { return null; }
    public <R> R verifyInitialized(Object... a) { return null; }
    public <R> R verifyThread(Object... a) { return null; }
}
