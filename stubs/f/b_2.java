// Stand-in for f.b_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package f;

public interface b_2 {
    default void f(Object result) {  }
}
