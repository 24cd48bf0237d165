// Stand-in for Google UMP consent SDK internals (not served here; R8-renamed
// class named consent.ConsentProvider by the code): a provider of one object.
package consent;

public final class ConsentProvider {
    private final Object value;

    private ConsentProvider(Object value) {
        this.value = value;
    }

    public static ConsentProvider of(Object value) {
        return new ConsentProvider(value);
    }

    public Object get() {
        return value;
    }
}
