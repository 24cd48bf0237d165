// Stand-in for kotlin.Unit as the app's compiled coroutine code names it (app.core.VoidResult).
package app.core;

public final class VoidResult {
    public static final VoidResult INSTANCE = new VoidResult();
}
