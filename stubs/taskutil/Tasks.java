// Stand-in for play-services-tasks Tasks as Firebase Remote Config uses it (R8 name
// taskutil.Tasks): makes completed task.Task objects.
package taskutil;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import task.Task;

public class Tasks {
    public static Task forResult(Object result) {
        return new Task(result);
    }

    /** Runs the callable on the executor; the task holds its result once it has run. */
    public static Task call(Executor executor, Callable<?> callable) {
        Object[] result = new Object[1];
        executor.execute(() -> {
            try {
                result[0] = callable.call();
            } catch (Exception e) {
                // Throws, where Play services' Tasks.call gives a failed task instead.
                throw new RuntimeException(e);
            }
        });
        return new Task(result[0]);
    }
}
