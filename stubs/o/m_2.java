// Stand-in for o.m_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the first commit uses.
package o;

public class m_2 {
    public <R> R collapseActionView(Object... a) { return null; }
    public <R> R isCheckable(Object... a) { return null; }
}
