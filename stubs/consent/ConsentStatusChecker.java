// Stand-in for Google UMP consent SDK internals (not served here; R8-renamed
// class named consent.ConsentStatusChecker by the code): the R8-unboxed enum value arrays.
package consent;

public final class ConsentStatusChecker {
    public static int[] values(int count) {
        return new int[count];
    }
}
