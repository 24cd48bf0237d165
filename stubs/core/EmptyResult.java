// Stand-in for core.EmptyResult: a library-internal class that the library pieces in the app's sources name (not served here). Compile stand-in with only the members the app's code uses.
package core;

public class EmptyResult {
    public static Object INSTANCE;
}
