// Stand-in for S3.d_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package S3;

public class d_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
}
