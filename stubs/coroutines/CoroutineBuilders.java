// Stand-in for kotlinx.coroutines BuildersKt.launch / CoroutineScopeKt.CoroutineScope as AdsApp
// names them (coroutines.CoroutineBuilders; kotlinx-coroutines is not served here): launch runs
// the block once on the scope's dispatcher.
package coroutines;

import java.util.concurrent.Executor;

import app.functions.TwoArgFunction;
import app.scope.TaskScope;

public class CoroutineBuilders {
    public static TaskScope createScope(Executor dispatcher) {
        return new TaskScope(dispatcher);
    }

    public static Object launch(TaskScope scope, Object context, int start, TwoArgFunction block, int defaults) {
        // Ignores context and start and returns null, unlike launch, which returns a Job.
        scope.dispatcher.execute(() -> block.invoke(scope, null));
        return null;
    }
}
