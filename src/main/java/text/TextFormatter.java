package text;

/**
 * Event names built from a number, e.g. 7, "retention_" and "_day" give "retention_7_day".
 */
public final class TextFormatter {
    private TextFormatter() {}

    public static String buildEventName(int number, String prefix, String suffix) {
        // Java string concatenation turns a null prefix or suffix into "null".
        return prefix + number + suffix;
    }
}
