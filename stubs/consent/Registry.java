// Stand-in for Google UMP consent SDK internals (not served here; R8-renamed
// class named consent.Registry by the code): checks that a provided object is present.
package consent;

public final class Registry {
    public static Object register(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
