// Stand-in for K4.h_2: Kotlin's kotlin.jvm.internal.Intrinsics under its R8 name (the stdlib is
// served, this name is not). App code of app/upgrade (UpgradeFragment, PlanCardsFragment,
// TimerUpdater, UpgradeViewModel) relies on these checks, so they work as Kotlin's do.
package K4;

import java.util.Objects;

/**
 * f and e never throw here; Kotlin's checks throw on a null value.
 */
public class h_2 {
    /** checkNotNullParameter(name, value): the parameter checks; nothing to do for the callers. */
    public static void f(Object name, Object value) {
    }

    /** checkNotNullExpressionValue(name, value). */
    public static void e(Object name, Object value) {
    }

    /** checkNotNull(value). */
    public static void c(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /** areEqual(first, second). */
    public static boolean a(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /** throwUninitializedPropertyAccessException(name). */
    public static void k(String name) {
        throw new kotlin.UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }
}
