// Stand-in for app.network.c_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package app.network;

public class c_2 {
    public java.io.File F(Object... a) { return null; }
    public <R> R J(Object... a) { return null; }
    public static <R> R r(Object... a) { return null; }
}
