// Stand-in for o3.a_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package o3;

public class a_2 implements Runnable {
    public a_2(Object... a) { }
    public void run() { }
}
