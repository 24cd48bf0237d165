// Stand-in for Google UMP consent SDK internals (not served here; R8-renamed
// class named binding.ProviderBinding by the code): a provider built from other providers
// (kind 5: shows a loaded form, 6: the form shower); never reached here, as no form is built.
package binding;

public final class ProviderBinding {
    public final Object[] parts;
    public final int kind;

    public ProviderBinding(Object a, Object b, Object c, Object d, Object e, Object f, int kind) {
        this.parts = new Object[] {a, b, c, d, e, f};
        this.kind = kind;
    }
}
