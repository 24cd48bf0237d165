// Stand-in for platform.ApplicationStateHolder: a library-internal class that the library pieces in the app's sources name (not served here). Compile stand-in with only the members the app's code uses.
package platform;

public class ApplicationStateHolder {
    public static platform.ApplicationStateHolder instance;
}
