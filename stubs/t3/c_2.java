// Stand-in for t3.c_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package t3;

public class c_2 {
    public void a(String origin, android.os.Bundle params, String name) { }
}
