// Stand-in for F3.g: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package F3;

public class g {
    public F3.g a;
    public static final java.nio.charset.Charset b = java.nio.charset.Charset.forName("UTF-8");
    public java.io.File c(String dir, String name) { return new java.io.File(dir, name); }
    public void h(String dir, java.util.Map<String, String> keysAndValues, boolean internal) { }
    public void i(String dir, java.util.List<String> keys) { }
}
