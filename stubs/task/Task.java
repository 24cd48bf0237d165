// Stand-in for play-services-tasks Task as Firebase Remote Config uses it (R8 name task.Task):
// an already completed task; continuations run at once with its result.
package task;

import java.util.concurrent.Executor;

public class Task {
    public interface SuccessContinuation {
        Task then(Object result);
    }

    public interface Continuation {
        Task then(Task task);
    }

    public final Object result;

    public Task(Object result) {
        this.result = result;
    }

    /**
     * Executor ignored: runs at once on the caller's thread, unlike Play services.
     */
    public Task onSuccessTask(Executor executor, SuccessContinuation continuation) {
        return continuation.then(result);
    }

    public Task onSuccessTask(Executor executor, tasks.TaskMapper continuation) {
        continuation.createTask(result);
        return new Task(null);
    }

    public Task continueWithTask(Executor executor, Continuation continuation) {
        return continuation.then(this);
    }
}
