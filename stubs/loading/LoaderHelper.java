// Stand-in for loading.LoaderHelper: a library-internal class that the library pieces of the first commit name (not served here). Compile stand-in with only the members the first commit uses.
package loading;

public class LoaderHelper {
    public <R> R getLocalVersion(Object... a) { return null; }
    public <R> R getRemoteVersion(Object... a) { return null; }
}
