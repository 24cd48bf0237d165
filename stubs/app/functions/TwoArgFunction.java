// Stand-in for kotlin.jvm.functions.Function2 as the app's compiled coroutine code names it
// (app.functions.TwoArgFunction).
// (Written by the ADS helper for app.ads.AdsInitializer; see /work/tools/notes-helper2-ads.md.)
package app.functions;

public interface TwoArgFunction {
    Object invoke(Object first, Object second);
}
