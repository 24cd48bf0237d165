// Stand-in for androidx.fragment.app.T_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package androidx.fragment.app;

public class T_2 {
}
