// Stand-in for app.events2.LayoutManagerAdapter: a class of Play services measurement internals (play-services-measurement-impl, not served here) that the measurement pieces in app/events2 name. Compile stand-in with only the members the app's code uses.
package app.events2;

public class LayoutManagerAdapter {
    public Object app;
    public app.events2.LayoutManagerAdapter cachedId;
    public app.events2.LayoutManagerAdapter defaultParams;
    public app.events2.LayoutManagerAdapter elapsedTotal;
    public app.events2.LayoutManagerAdapter lastPauseTime;
    public app.events2.LayoutManagerAdapter pendingCount;
    public app.events2.LayoutManagerAdapter pendingId;
    public app.events2.LayoutManagerAdapter resetTime;
    public app.events2.LayoutManagerAdapter sessionTimeout;
    public app.events2.LayoutManagerAdapter getSettings(Object... a) { return null; }
    public <R> R getString(Object... a) { return null; }
    public <R> R setBundle(Object... a) { return null; }
    public <R> R setDisabled(Object... a) { return null; }
    public <R> R setLong(Object... a) { return null; }
    public <R> R setString(Object... a) { return null; }
}
