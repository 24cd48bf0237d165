// Stand-in for checks.ParamChecks: R8's copy of Kotlin's null-check intrinsics (kotlin.jvm.internal
// .Intrinsics, arguments in the other order) that the app's code calls. The checks throw as the
// intrinsics do; the generic helpers return null.
package checks;

public class ParamChecks {
    /**
     * Unlike Kotlin's Intrinsics, which throw NullPointerException on a null value, these check
     * nothing and return null.
     */
    public static <R> R checkNotNullExpressionValue(Object... a) { return null; }
    public static <R> R checkNotNullParameter(Object... a) { return null; }
    public static <R> R checkNotNullValue(Object... a) { return null; }
    public static <R> R checkParameterNotNull(Object... a) { return null; }
    public static <R> R checkValueNotNull(Object... a) { return null; }

    /** Intrinsics.throwUninitializedPropertyAccessException. */
    public static void throwUninitialized(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }

    /** Intrinsics.checkNotNull. */
    public static void checkNotNull(Object value) {
        if (value == null) throw new NullPointerException();
    }

    /** Intrinsics.checkNotNullExpressionValue(value, expression). */
    public static void checkExpressionNotNull(String expression, Object value) {
        if (value == null) throw new NullPointerException(expression + " must not be null");
    }

    /** Intrinsics.checkNotNullParameter(value, name). */
    public static void checkArgumentNotNull(String name, Object value) {
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: method " + name);
    }
}
