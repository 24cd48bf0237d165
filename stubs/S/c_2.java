// Stand-in for S.c_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package S;

public interface c_2 {
    default S.f_2 d() { return null; }
    default void h(android.os.Bundle bundle) {  }
    default void n(android.net.Uri uri) {  }
    default void p(int flags) {  }
}
