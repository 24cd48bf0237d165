// Stand-in for Google UMP consent SDK internals (not served here; R8-renamed
// class named consent.DefaultProvider by the code).
package consent;

public class DefaultProvider {
}
