// Stand-in for K4.i_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package K4;

public class i_2 {
}
