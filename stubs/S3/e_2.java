// Stand-in for S3.e_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package S3;

public class e_2 {
    public e_2(Object... a) { }
    public android.util.JsonWriter b;
    public <R> R h(Object... a) { return null; }
    public <R> R j(Object... a) { return null; }
}
