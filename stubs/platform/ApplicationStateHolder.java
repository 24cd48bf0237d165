// Stand-in for platform.ApplicationStateHolder: a library-internal class that the library pieces of the first commit name (not served here). Compile stand-in with only the members the first commit uses.
package platform;

public class ApplicationStateHolder {
    public static platform.ApplicationStateHolder instance;
}
