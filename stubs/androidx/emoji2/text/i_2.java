// Stand-in for androidx.emoji2.text.i_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package androidx.emoji2.text;

public interface i_2 {
    default void b(G3.u0_2 callback) { }
}
