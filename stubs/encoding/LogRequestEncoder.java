// Stand-in for encoding.LogRequestEncoder: a library-internal class that the library pieces in the app's sources name (not served here). Compile stand-in with only the members the app's code uses.
package encoding;

public class LogRequestEncoder {
    public static encoding.LogRequestEncoder INSTANCE;
    public encoding.LogRequestEncoder encode(Object... a) { return null; }
    public <R> R getBytes(Object... a) { return null; }
}
