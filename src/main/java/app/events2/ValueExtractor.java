package app.events2;

import java.util.function.Function;

/**
 * Function that returns the value of an {@link EventRecord}.
 */
public final class ValueExtractor implements Function {
    @Override
    public final Object apply(Object obj) {
        // Throws ClassCastException for anything but an EventRecord, and returns null when the
        // record's value is null.
        return ((EventRecord) obj).value;
    }
}
