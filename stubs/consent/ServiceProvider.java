// Stand-in for Google UMP consent SDK internals (not served here; R8-renamed
// class named consent.ServiceProvider by the code): a provider (javax.inject-style).
package consent;

public interface ServiceProvider {
    Object get();
}
