// Stand-in for Google UMP consent SDK internals (not served here; R8-renamed
// class named consent.MainThreadHelper by the code): the main-thread handler and the SDK executor.
package consent;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadHelper {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final ConsentExecutor executor = new ConsentExecutor();

    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }
}
