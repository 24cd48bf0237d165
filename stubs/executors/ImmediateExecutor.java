// Stand-in for Firebase internals (not served here): FirebaseExecutors.directExecutor(), which
// runs each task at once on the calling thread.
// (Written by the ADS helper together with config.PurchaseManager; see /work/tools/notes-helper2-ads.md.)
package executors;

import java.util.concurrent.Executor;

public final class ImmediateExecutor implements Executor {
    public static final ImmediateExecutor INSTANCE = new ImmediateExecutor();

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
