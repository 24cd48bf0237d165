// Stand-in for Google UMP consent SDK internals (not served here; R8-renamed
// class named consent.ConsentExecutor by the code): runs the SDK's background work.
package consent;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ConsentExecutor {
    private final Executor executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "UMP");
        thread.setDaemon(true);
        return thread;
    });

    public void execute(Object task) {
        if (task instanceof Runnable) {
            executor.execute((Runnable) task);
        }
    }
}
