// Stand-in for z3.ThreadChecker: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package z3;

public class ThreadChecker {
    public static <R> R isMainThread(Object... a) { return null; }
}
