// Stand-in for loading.LoaderHelper: a library-internal class that the library pieces in the app's sources name (not served here). Compile stand-in with only the members the app's code uses.
package loading;

public class LoaderHelper {
    public <R> R getLocalVersion(Object... a) { return null; }
    public <R> R getRemoteVersion(Object... a) { return null; }
}
