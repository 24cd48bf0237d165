// Stand-in for app.runtime.ParamChecks: a library-internal class that the library pieces of the first commit name (not served here). Compile stand-in with only the members the first commit uses.
package app.runtime;

public class ParamChecks {
    public static <R> R checkArgumentNotNull(Object... a) { return null; }
}
