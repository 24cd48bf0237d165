// Stand-in for tasks.TaskExecutor: a library-internal class that the library pieces in the app's sources name (not served here). Compile stand-in with only the members the app's code uses.
package tasks;

public interface TaskExecutor {
    default <R> R a(Object... a) { return null; }
    default void zza() throws com.google.android.gms.internal.ads.At  {  }
    default void zza(Object engine) {  }
}
