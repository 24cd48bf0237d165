/*
 * Holds a start time, an end time, a foreground flag and a config object, all fixed when it is
 * constructed.
 */
package app.events2;

public final class SessionSnapshot {
    public final boolean foreground;
    public final com.google.android.gms.internal.measurement.j1_2 config;
    public final long startTime;
    public final long endTime;

    public SessionSnapshot(long startTime, long endTime, boolean foreground, com.google.android.gms.internal.measurement.j1_2 config) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.foreground = foreground;
        this.config = config;
    }
}
