package app.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The app's access to Firebase Analytics without a context (AdsApp never passes one); the three
 * names are the ones the callers use.
 */
public class FirebaseHelper {
    public static FirebaseAnalytics getInstance() {
        // All three names go through this call, so a change here reaches every caller.
        return FirebaseAnalytics.getInstance(null);
    }

    public static FirebaseAnalytics getAnalytics() {
        return getInstance();
    }

    public static FirebaseAnalytics analytics() {
        return getInstance();
    }
}
