// Stand-in for kotlin.coroutines.Continuation as the app's compiled coroutine code names it
// (app.continuation.TaskContinuation; kotlinx-coroutines is not served here).
package app.continuation;

public interface TaskContinuation {
}
