// Stand-in for the Google UMP consent SDK (not served here): com.google.android.ump.ConsentRequestParameters.
package com.google.android.ump;

public class ConsentRequestParameters {
    /**
     * No setters here, unlike the UMP SDK's Builder.
     */
    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
