// Stand-in for app.checks.ParamChecks: Kotlin's Intrinsics.checkNotNull under the name the app code
// uses (GarneLorClickListener). Only the member called; it throws as Kotlin's check does.
package app.checks;

public class ParamChecks {
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
