// Stand-in for app.events2.AppController: a class of Play services measurement internals (play-services-measurement-impl, not served here) that the measurement pieces in app/events2 name. Compile stand-in with only the members the app's code uses.
package app.events2;

public class AppController {
    public Object networkThread;
    public Object schedulerLock;
    public java.util.concurrent.Semaphore startSignal;
    public Object workerThread;
    public <R> R assertInitialized(Object... a) { return null; }
    public <R> R checkThread(Object... a) { return null; }
    public app.events2.Logger getLogger(Object... a) { return null; }
}
