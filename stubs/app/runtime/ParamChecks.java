// Stand-in for app.runtime.ParamChecks: kotlin.jvm.internal.Intrinsics parameter check (R8-renamed; the Kotlin stdlib is served, this name is not). Compile stand-in with only the members the app's code uses.
package app.runtime;

public class ParamChecks {
    public static void checkArgumentNotNull(String name, Object value) {
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }
}
