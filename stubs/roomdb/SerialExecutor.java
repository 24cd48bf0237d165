// Stand-in for WorkManager's androidx.work.impl.utils.SerialExecutor (not served here), named roomdb.SerialExecutor in
// the app's code (app.garnelor.data.AdsRequestHelper). Compile stand-in: runs each task in turn on the given executor.
package roomdb;

import java.util.concurrent.Executor;

public class SerialExecutor implements Executor {
    public final Executor executor;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable command) {
        // Hands each task straight on, unlike WorkManager's SerialExecutor, which waits for one
        // before the next.
        executor.execute(command);
    }
}
