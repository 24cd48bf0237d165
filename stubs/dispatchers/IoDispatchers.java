// Stand-in for dispatchers.IoDispatchers: a library-internal class that the library pieces in the app's sources name (not served here). Compile stand-in with only the members the app's code uses.
package dispatchers;

public class IoDispatchers {
    public static Object IO;
}
