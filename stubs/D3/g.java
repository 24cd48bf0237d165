// Stand-in for D3.g: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package D3;

public class g {
    public static void b(java.io.Closeable closeable, String message) { }
}
