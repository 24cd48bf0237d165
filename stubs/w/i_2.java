// Stand-in for w.i_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package w;

public interface i_2 {
    default Object b(w.h_2 fetchRequest) { return null; }
    default Object m(A2.t_2 task) { return null; }
}
