// Stand-in for D3.D_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package D3;

public class D_2 {
    public static Object a(A2.t_2 task) throws java.util.concurrent.TimeoutException, InterruptedException { return null; }
}
