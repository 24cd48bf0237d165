// Stand-in for remoteconfig.RealtimeHandler: a library-internal class that the library pieces in the app's sources name (not served here). Compile stand-in with only the members the app's code uses.
package remoteconfig;

public class RealtimeHandler {
    public RealtimeHandler(Object... a) { }
    public <R> R connect(Object... a) { return null; }
}
