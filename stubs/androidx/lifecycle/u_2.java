// Stand-in for androidx.lifecycle.u_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package androidx.lifecycle;

public class u_2 {
    public u_2(Object... a) { }
}
