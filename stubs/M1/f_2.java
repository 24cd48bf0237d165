// Stand-in for M1.f_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package M1;

public class f_2 {
}
