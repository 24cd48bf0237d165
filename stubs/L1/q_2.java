// Stand-in for L1.q_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package L1;

public class q_2 {
    public void A(Object event, Object callback) { }
    public L1.q_2 a(String name, I1.c_2 encoding, Object transformer) { return this; }
}
