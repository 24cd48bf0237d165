// Stand-in for remoteconfig.RealtimeHandler: a library-internal class that the library pieces of the first commit name (not served here). Compile stand-in with only the members the first commit uses.
package remoteconfig;

public class RealtimeHandler {
    public RealtimeHandler(Object... a) { }
    public <R> R connect(Object... a) { return null; }
}
