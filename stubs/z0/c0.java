// Stand-in for z0.c0: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package z0;

public interface c0 {
    default int g() { return 0; }
    default int j(android.view.View view) { return 0; }
    default android.view.View l(int i) { return null; }
    default int m() { return 0; }
    default int o(android.view.View view) { return 0; }
}
