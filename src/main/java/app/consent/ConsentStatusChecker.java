package app.consent;

/**
 * Compares a consent status (UMP ConsentInformation.ConsentStatus) with the wanted one.
 */
public final class ConsentStatusChecker {
    /**
     * True only on an exact match of the two int values.
     */
    public static boolean isRequired(int status, int wanted) {
        return status == wanted;
    }
}
