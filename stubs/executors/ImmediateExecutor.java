// Stand-in for Firebase internals (not served here): FirebaseExecutors.directExecutor(), which
// runs each task at once on the calling thread.
package executors;

import java.util.concurrent.Executor;

public final class ImmediateExecutor implements Executor {
    public static final ImmediateExecutor INSTANCE = new ImmediateExecutor();

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
