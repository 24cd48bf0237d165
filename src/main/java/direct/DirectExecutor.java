package direct;

import java.util.concurrent.Executor;

// Runs every task immediately on the calling thread.
public final class DirectExecutor implements Executor {
    public static final DirectExecutor INSTANCE;
    static {
        // Shared instance; the executor holds no state, so one is enough.
        INSTANCE = new DirectExecutor();
    }

    @Override
    public final void execute(Runnable command) {
        // Exceptions thrown by the task propagate straight to the caller of execute.
        command.run();
    }
}
