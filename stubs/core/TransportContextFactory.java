// Stand-in for core.TransportContextFactory: a library-internal class that the library pieces in the app's sources name (not served here). Compile stand-in with only the members the app's code uses.
package core;

public class TransportContextFactory {
    public static <R> R builder(Object... a) { return null; }
}
