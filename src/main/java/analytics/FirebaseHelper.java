package analytics;

/** The same helper as app.analytics.FirebaseHelper, under the package some callers import. */
public final class FirebaseHelper extends app.analytics.FirebaseHelper {
}
