/*
 * Tracks activity state for analytics by holding a state trigger, an idle timer, a time tracker
 * and a lazily created main-looper handler, all built in the constructor around this instance.
 * LifecycleTask reads these fields on resume and pause, and calls ensureHandler before it uses the
 * handler.
 */
package app.events2;

import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.internal.measurement.S1_2;

import state.ApplicationStateHolder;

public final class ActivityTracker extends AnalyticsAppBase {
    public final ApplicationStateHolder trigger;
    public final S1_2 idleTimer;
    public final com.google.android.gms.internal.ads.q1_2 timeTracker;

    public boolean pendingResume;

    public com.google.android.gms.internal.measurement.Q_2 handler;

    public ActivityTracker(final AnalyticsApp analyticsApp) {
        super(analyticsApp);
        // Starts true and is cleared by the first resume handled in LifecycleTask, so the resume
        // path can tell the first resume from later ones.
        this.pendingResume = true;
        this.trigger = new ApplicationStateHolder(23, this);
        final com.google.android.gms.internal.ads.q1_2 timeTracker = new com.google.android.gms.internal.ads.q1_2();
        timeTracker.B = this;
        timeTracker.A = new ScheduledTask(timeTracker, (AnalyticsApp) owner, 0);
        final Clock clock = ((AnalyticsApp) this.owner).clock;
        // getClass only throws a NullPointerException if the clock is missing; the time itself
        // comes from SystemClock.elapsedRealtime.
        clock.getClass();
        final long timestamp = SystemClock.elapsedRealtime();
        timeTracker.x = timestamp;
        timeTracker.y = timestamp;
        this.timeTracker = timeTracker;
        this.idleTimer = new S1_2(this);
    }

    @Override
    public final boolean isTrackingEnabled() {
        return false;
    }

    /**
     * Creates the handler once, on the main looper; later calls reuse it, so every post and
     * removal goes to the same queue.
     */
    public final void ensureHandler() {
        this.assertInitialized();
        if (this.handler == null) {
            this.handler = new com.google.android.gms.internal.measurement.Q_2(Looper.getMainLooper(), 0);
        }
    }
}
