// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda as the app's compiled coroutine code
// names it (app.tasks.SuspendTask): create() makes a fresh task for a completion, execute() runs
// the body (invokeSuspend).
package app.tasks;

import app.continuation.TaskContinuation;

public abstract class SuspendTask implements TaskContinuation {
    public final int arity;
    public final TaskContinuation completion;

    protected SuspendTask(int arity, TaskContinuation completion) {
        this.arity = arity;
        this.completion = completion;
    }

    public abstract TaskContinuation create(TaskContinuation completion, Object value);

    public abstract Object execute(Object result);
}
