// Stand-in for transport.TransportContextBuilder: a library-internal class that the library pieces in the app's sources name (not served here). Compile stand-in with only the members the app's code uses.
package transport;

public class TransportContextBuilder {
    public Object extras;
    public Object priority;
    public <R> R build(Object... a) { return null; }
    public <R> R setBackendName(Object... a) { return null; }
}
