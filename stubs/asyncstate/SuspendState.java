// Stand-in for asyncstate.SuspendState: a library-internal class that the library pieces of the first commit name (not served here). Compile stand-in with only the members the first commit uses.
package asyncstate;

public class SuspendState {
    public static Object COROUTINE_SUSPENDED;
}
