// Stand-in for core.Trackers: androidx.work.impl.constraints.trackers.Trackers (WorkManager is not served here). Compile stand-in with only the members the app's code uses.
package core;

public class Trackers {
}
