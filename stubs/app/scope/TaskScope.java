// Stand-in for kotlinx.coroutines.CoroutineScope as the app's compiled coroutine code names it
// (app.scope.TaskScope; kotlinx-coroutines is not served here): a scope runs its work on its
// dispatcher.
package app.scope;

import java.util.concurrent.Executor;

public class TaskScope {
    public final Executor dispatcher;

    public TaskScope(Executor dispatcher) {
        this.dispatcher = dispatcher;
    }
}
