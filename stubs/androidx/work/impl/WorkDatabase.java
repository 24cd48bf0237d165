// Stand-in for androidx.work.impl.WorkDatabase: androidx.work.impl.WorkDatabase (WorkManager is not served here). Compile stand-in with only the members the app's code uses.
package androidx.work.impl;

public class WorkDatabase {
}
