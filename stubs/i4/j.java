// Stand-in for i4.j: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package i4;

public class j {
    public android.content.SharedPreferences a;
    public Object b;
    public static Object f;
    public <R> R g(Object... a) { return null; }
    public <R> R h(Object... a) { return null; }
}
