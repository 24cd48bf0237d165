// Stand-in for kotlin.jvm.functions.Function2 as the app's compiled coroutine code names it
// (app.functions.TwoArgFunction).
package app.functions;

public interface TwoArgFunction {
    Object invoke(Object first, Object second);
}
