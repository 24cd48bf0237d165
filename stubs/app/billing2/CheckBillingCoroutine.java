// Stand-in for app.billing2.CheckBillingCoroutine: a library-internal class that the library pieces in the app's sources name (not served here). Compile stand-in with only the members the app's code uses.
package app.billing2;

public class CheckBillingCoroutine {
    public CheckBillingCoroutine(Object... a) { }
}
