// Stand-in for tracking.UnmetState: androidx.work.impl.constraints.ConstraintsState.ConstraintsNotMet (WorkManager is not served here). Compile stand-in with only the members the app's code uses.
package tracking;

public class UnmetState {
    public int getCount() { return 0; }
}
