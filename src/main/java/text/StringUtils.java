package text;

/**
 * String joins built in a given builder.
 */
public final class StringUtils {
    private StringUtils() {}

    /** a followed by b, built in the given builder. */
    public static String concat(StringBuilder builder, String a, String b) {
        // The builder is not cleared first, so text already in it comes before a.
        return builder.append(a).append(b).toString();
    }
}
