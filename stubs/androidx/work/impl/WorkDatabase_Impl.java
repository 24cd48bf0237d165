// Stand-in for androidx.work.impl.WorkDatabase_Impl: androidx.work.impl.WorkDatabase_Impl (WorkManager is not served here). Compile stand-in with only the members the app's code uses.
package androidx.work.impl;

public class WorkDatabase_Impl extends androidx.work.impl.WorkDatabase {
}
