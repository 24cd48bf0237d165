// Stand-in for app.billing2.CheckBillingCoroutine: a library-internal class that the library pieces of the first commit name (not served here). Compile stand-in with only the members the first commit uses.
package app.billing2;

public class CheckBillingCoroutine {
    public CheckBillingCoroutine(Object... a) { }
}
