// Stand-in for android.support.v4.media.session.a_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package android.support.v4.media.session;

public class a_2 {
    public static void H(Object result) { kotlin.ResultKt.throwOnFailure(result); }
    public <R> R y(Object... a) { return null; }
}
