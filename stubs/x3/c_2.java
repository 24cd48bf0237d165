// Stand-in for x3.c_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package x3;

public interface c_2 {
}
