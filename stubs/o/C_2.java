// Stand-in for o.C_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package o;

public class C_2 extends o.k_2 {
    public C_2(android.content.Context context) { super(context); }
    public o.C_2 A;
    public Object a;
    public o.C_2 z;
}
