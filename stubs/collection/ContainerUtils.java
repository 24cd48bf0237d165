// Stand-in for collection.ContainerUtils: androidx.collection ContainerHelpers (package-private in the served collection 1.1.0), the binary search that collection/SettingsStore calls. Compile stand-in with only the members the app's code uses.
package collection;

public class ContainerUtils {
    public static int binarySearch(int size, int value, int[] array) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            final int mid = (lo + hi) >>> 1;
            final int midVal = array[mid];
            if (midVal < value) lo = mid + 1;
            else if (midVal > value) hi = mid - 1;
            else return mid;
        }
        return ~lo;
    }
}
