package app.model;

/**
 * What EventBus posts to its observers: an action string and an optional payload.
 */
public class SettingsEvent {
    public final String action;
    public final Object payload;
    /** action and payload under the names the main screen reads them by. */
    public final String kind;
    public final Object target;

    public SettingsEvent(String action) {
        this(action, null);
    }

    /**
     * kind and target always equal action and payload; both pairs are final and set together.
     */
    public SettingsEvent(String action, Object payload) {
        this.action = action;
        this.payload = payload;
        this.kind = action;
        this.target = payload;
    }
}
