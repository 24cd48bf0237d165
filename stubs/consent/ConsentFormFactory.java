// Stand-in for Google UMP consent SDK internals (not served here; R8-renamed
// class named consent.ConsentFormFactory by the code) (never built here).
package consent;

public class ConsentFormFactory {
    public ConsentComponents components;
}
