// Stand-in for measurement.WebTriggerRequest: a library-internal class that the library pieces of the first commit name (not served here). Compile stand-in with only the members the first commit uses.
package measurement;

public class WebTriggerRequest {
}
