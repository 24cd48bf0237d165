package text;

/**
 * String joins that R8 moved out of their callers.
 */
public final class StringUtils {
    private StringUtils() {}

    /** a followed by b, built in the given builder. */
    public static String concat(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }
}
