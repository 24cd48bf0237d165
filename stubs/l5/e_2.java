// Stand-in for l5.e_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the first commit uses.
package l5;

public class e_2 {
    public int A;
    public android.graphics.PorterDuff.Mode B;
    public Object C;
    public Object D;
    public Object E;
    public Object F;
    public l5.e_2 G;
    public m5.b_2 H;
    public Object I;
    public Object a;
    public boolean b;
    public Object c;
    public Object d;
    public Object e;
    public int f;
    public int g;
    public int h;
    public int i;
    public float j;
    public float k;
    public float l;
    public float m;
    public float n;
    public float o;
    public Object p;
    public Object q;
    public boolean r;
    public float s;
    public boolean t;
    public boolean u;
    public boolean v;
    public Object w;
    public Object x;
    public Object y;
    public int z;
    public <R> R E(Object... a) { return null; }
}
