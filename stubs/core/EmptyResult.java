// Stand-in for core.EmptyResult: a library-internal class that the library pieces of the first commit name (not served here). Compile stand-in with only the members the first commit uses.
package core;

public class EmptyResult {
    public static Object INSTANCE;
}
