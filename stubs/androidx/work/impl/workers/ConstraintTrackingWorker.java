// Stand-in for androidx.work.impl.workers.ConstraintTrackingWorker: WorkManager ConstraintTrackingWorker (work-runtime is not served here), with the R8-renamed members the work/constraint pieces call. Compile stand-in with only the members the app's code uses.
package androidx.work.impl.workers;

public class ConstraintTrackingWorker {
    public Object b(core.Trackers trackers, tracking.ConstraintMonitor monitor, app.dispatch.WorkItem workSpec) { return null; }
    public Object c() { return null; }
}
