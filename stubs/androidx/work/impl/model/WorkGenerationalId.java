// Stand-in for androidx.work.impl.model.WorkGenerationalId: androidx.work.impl.model.WorkGenerationalId (WorkManager is not served here). Compile stand-in with only the members the app's code uses.
package androidx.work.impl.model;

public class WorkGenerationalId {
    public String workSpecId;
}
