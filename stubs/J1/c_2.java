// Stand-in for J1.c_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package J1;

public class c_2 extends M1.f_2 {
    public L1.i_2 a(L1.i_2 event) { return event; }
}
