// Stand-in for z0.c0: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the first commit uses.
package z0;

public interface c0 {
}
