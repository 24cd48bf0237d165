// Stand-in for Y3.a_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package Y3;

public class a_2 {
    public java.lang.String a;
}
