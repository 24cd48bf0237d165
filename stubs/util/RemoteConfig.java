// Stand-in for util.RemoteConfig: a library-internal class that the library pieces of the first commit name (not served here). Compile stand-in with only the members the first commit uses.
package util;

public class RemoteConfig {
    public <R> R getColumnIndex(Object... a) { return null; }
}
