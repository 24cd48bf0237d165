// Stand-in for c2.j: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the first commit uses.
package c2;

public class j {
}
