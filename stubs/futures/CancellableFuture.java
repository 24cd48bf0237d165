// Stand-in for futures.CancellableFuture: a cancellable ListenableFuture of WorkManager (not served here). Compile stand-in with only the members the app's code uses.
package futures;

public interface CancellableFuture<T0> {
    boolean cancel(boolean mayInterruptIfRunning);
}
