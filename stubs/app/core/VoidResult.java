// Stand-in for kotlin.Unit as the app's compiled coroutine code names it (app.core.VoidResult).
// (Written by the ADS helper for app.ads.AdsInitializer; see /work/tools/notes-helper2-ads.md.)
package app.core;

public final class VoidResult {
    public static final VoidResult INSTANCE = new VoidResult();
}
