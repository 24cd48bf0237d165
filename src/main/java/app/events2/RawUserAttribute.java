package app.events2;

/**
 * Unparceled user attribute with its app id, origin, name, time and value.
 */
public final class RawUserAttribute {
    public final String appId;
    public final String origin;
    public final String name; // Name of the attribute
    public final long timestamp; // Time attribute was set

    public final Object value;


    public RawUserAttribute(String appId, String origin, String name, long timestamp, Object value) {
        // App id and name must be non-empty; origin and value are stored unchecked and may be
        // null.
        com.google.android.gms.common.internal.B_2.e(appId);
        com.google.android.gms.common.internal.B_2.e(name);
        this.appId = appId;
        this.origin = origin;
        this.name = name;
        this.timestamp = timestamp;
        // The value keeps whatever type it has; only the UserAttribute constructor restricts it to
        // Long, Double or String.
        this.value     = value;
    }
}
