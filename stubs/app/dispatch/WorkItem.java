// Stand-in for WorkManager's androidx.work.impl.model.WorkSpec (not served here), named app.dispatch.WorkItem in the
// app's code (work/constraint/*.kt). Compile stand-in: only passed along, no member is used.
package app.dispatch;

public class WorkItem {
}
