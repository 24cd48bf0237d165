// Stand-in for tracking.ConstraintMonitor: androidx.work.impl.constraints.WorkConstraintsTracker (WorkManager is not served here). Compile stand-in with only the members the app's code uses.
package tracking;

public class ConstraintMonitor {
    /**
     * Emits nothing, unlike WorkManager's tracker, which emits constraint states.
     */
    public kotlinx.coroutines.flow.Flow<Object> observe(app.dispatch.WorkItem workSpec) { return kotlinx.coroutines.flow.FlowKt.emptyFlow(); }
}
