// Stand-in for Q1.a_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package Q1;

public class a_2 {
    public Q1.a_2 c;
    public Object e;
    public static final java.util.logging.Logger f = java.util.logging.Logger.getLogger("TransportRuntime");
    public M1.f_2 a(String name) { return null; }
}
