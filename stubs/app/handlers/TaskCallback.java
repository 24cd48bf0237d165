// Stand-in for material-tap-target-prompt 3.3.2 (uk.co.samuelwall, served) as R8 renamed and inlined it into DashboardFragment:
// ActivityResourceFinder (kind 19): the activity the prompt is shown in; z() is its root view group.
package app.handlers;

import android.app.Activity;
import android.view.ViewGroup;

public class TaskCallback {
    public final int kind;
    public final Activity activity;

    public TaskCallback(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    public ViewGroup z() {
        return (ViewGroup) activity.getWindow().getDecorView();
    }
}
