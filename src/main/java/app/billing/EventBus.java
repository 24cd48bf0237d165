package app.billing;

import app.model.SettingsEvent;

import java.util.Observable;

public final class EventBus extends Observable {
    public static EventBus instance;

    public static EventBus getInstance() {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    EventBus bus = new EventBus();
                    // Observable only notifies when changed is set; setting it here and leaving
                    // clearChanged empty makes every post reach all observers.
                    bus.setChanged(); // Mark that data has changed already
                    instance = bus;
                }
            }
        }
        return instance;
    }

    public final void postEvent(String eventType) {
        this.notifyObservers(new SettingsEvent(eventType));
    }

    /** postEvent under the name the main screen's helpers use. */
    public final void post(String eventType) {
        postEvent(eventType);
    }

    /** postEvent under the name the dashboard's achievement checks use. */
    public final void unlock(String eventType) {
        postEvent(eventType);
    }

    public final void postEventWithData(String eventType, Object data) {
        this.notifyObservers(new SettingsEvent(eventType, data));
    }

    /**
     * Left empty so that notifyObservers never clears the flag.
     */
    public final synchronized void clearChanged() {} // Make changed status be always true
}
