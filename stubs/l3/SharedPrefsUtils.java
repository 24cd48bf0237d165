// Stand-in for l3.SharedPrefsUtils: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package l3;

public class SharedPrefsUtils {
    public static <R> R getTaskExecutor(Object... a) { return null; }
}
