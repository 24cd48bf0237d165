package app.util;

/**
 * String helper shared by the support e-mail text: appends two parts to a builder and returns the
 * whole text.
 */
public final class Strings {
    private Strings() {}

    /**
     * A null part is appended as the text "null", and earlier builder content stays in the result.
     */
    public static String concat(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
