/*
 * Holds the mutable fields of an event batch: a timestamp, label, count, parameter map, duration
 * and config object.
 */
package app.events2;

import java.util.HashMap;

/**
 * Mutable state of an event batch.
 */
public final class BatchState {
    public long   timestamp;
    public String label;
    public int    count;
    public HashMap params;
    public long   duration;
    public com.google.android.gms.internal.measurement.p1_2        config;

}
