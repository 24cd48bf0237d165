// Stand-in for proto.ProtoEncoder: a library-internal class that the library pieces in the app's sources name (not served here). Compile stand-in with only the members the app's code uses.
package proto;

public class ProtoEncoder {
    public <R> R encode(Object... a) throws java.io.IOException { return null; }
}
