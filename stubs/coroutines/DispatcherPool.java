// Stand-in for kotlinx.coroutines.Dispatchers as AdsApp names it (coroutines.DispatcherPool;
// kotlinx-coroutines is not served here): background = Dispatchers.IO, a pool of daemon threads.
package coroutines;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DispatcherPool {
    /**
     * This pool has no thread limit, unlike Dispatchers.IO, which caps at 64 threads or the core
     * count if higher.
     */
    public static final Executor background = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "DefaultDispatcher-worker");
        thread.setDaemon(true);
        return thread;
    });
}
