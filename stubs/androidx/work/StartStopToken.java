// Stand-in for androidx.work.StartStopToken: androidx.work.StartStopToken (WorkManager is not served here). Compile stand-in with only the members the app's code uses.
package androidx.work;

public class StartStopToken {
    public StartStopToken(androidx.work.impl.model.WorkGenerationalId id) { this.id = id; }
    public final androidx.work.impl.model.WorkGenerationalId id;
}
