// Stand-in for Google UMP consent SDK internals (not served here; R8-renamed
// class named consent.ConsentForm by the code): a loaded form (never built here).
package consent;

public class ConsentForm {
}
