// Stand-in for n4.F_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package n4;

public class F_2 {
}
