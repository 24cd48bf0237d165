package converter;

import java.util.Date;

/**
 * Stores dates as epoch milliseconds; null stays null both ways.
 */
public class DateConverter {
    public static Long toTimestamp(Date date) {
        // The result is boxed, so a null date stays null and binds as SQL NULL.
        return date == null ? null : date.getTime();
    }

    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }
}
