// Stand-in for Q.g: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package Q;

public class g {
}
