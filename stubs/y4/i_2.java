// Stand-in for y4.i_2: Kotlin's kotlin.Unit under its R8 name (the stdlib is served, this name is
// not); `a` is Unit.INSTANCE, returned by the functions that return Unit.
package y4;

public class i_2 {
    public static final i_2 a = new i_2();
}
