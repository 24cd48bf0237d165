/*
 * Runs one activity lifecycle event for an ActivityTracker: kind 0 handles a resume, and any other
 * kind handles a pause. A pause posts a PauseTimeoutTask on the tracker's handler to run two
 * seconds later and stores it on the idle timer. A resume removes that task, so a pause followed
 * by a resume within two seconds never fires it. A resume also clears the paused and
 * pending-resume state, may cancel and reset the time tracker, may retry trigger URI registration,
 * and records the wall-clock time on the state trigger. Both branches call ensureHandler first,
 * because the handler is created lazily.
 */
package app.events2;

import com.google.android.gms.internal.measurement.S1_2;

import component.ComponentBase;
import state.ApplicationStateHolder;

public final class LifecycleTask implements Runnable {


    public final long timestamp;
    public final int kind;
    public final ActivityTracker owner;


    /**
     * n selects the branch in run: 0 means a resume, and any other value means a pause.
     */
    public LifecycleTask(ActivityTracker owner, long timestamp, final int n) {
        this.kind = n;

        this.timestamp = timestamp;

        this.owner = owner;

    }


    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ActivityTracker owner = this.owner;
                owner.assertInitialized();
                owner.ensureHandler();
                owner.getLogger().verboseLogger.log("Activity resumed, time", timestamp);
                AnalyticsApp application = (AnalyticsApp) owner.owner;
                // The flag chooses the reset condition. When it is on, reset if engagement
                // tracking is enabled or pendingResume is still true. When it is off, reset if
                // engagement tracking is enabled or the session is marked paused.
                boolean resumeCheck = application.settings.getBoolean(null, FlagConstants.ENGAGEMENT_RESUME_CHECK);
                SettingsStore settings = application.settings;
                com.google.android.gms.internal.ads.q1_2 timeTracker = owner.timeTracker;

                long r = timestamp;
                if (resumeCheck) {
                    if (settings.isEngagementTrackingEnabled() || owner.pendingResume) {
                        ((ActivityTracker) timeTracker.B).assertInitialized();
                        ((ScheduledTask) timeTracker.A).cancel();
                        // The scheduled task is cancelled before both fields take the resume
                        // timestamp.
                        timeTracker.x = r;
                        timeTracker.y = r;
                    }
                } else if (settings.isEngagementTrackingEnabled() || owner.getSessionState().activityPaused.get()) {
                    ((ActivityTracker) timeTracker.B).assertInitialized();
                    ((ScheduledTask) timeTracker.A).cancel();
                    timeTracker.x = r;
                    timeTracker.y = r;
                }
                S1_2 idleTimer = owner.idleTimer;
                ActivityTracker tracker = (ActivityTracker) idleTimer.A;
                tracker.assertInitialized();
                PauseTimeoutTask pendingTask = (PauseTimeoutTask) idleTimer.y;
                // The task is null when no pause came before this resume, so nothing is removed.
                if (pendingTask != null) {
                    tracker.handler.removeCallbacks(pendingTask);
                }
                tracker.getSessionState().activityPaused.set(false);
                tracker.assertInitialized();
                // From now on, with the resume-check flag on, only enabled engagement tracking
                // causes a reset.
                tracker.pendingResume = false;
                // Retries only when the flag is on and the registrar reports a pending retry.
                if (((AnalyticsApp) tracker.owner).settings.getBoolean(null, FlagConstants.TRIGGER_URI_RETRY)
                        && tracker.getTriggerRegistrar().retryPending) {
                    tracker.getLogger().verboseLogger.warn("Retrying trigger URI registration in foreground");
                    tracker.getTriggerRegistrar().retryRegistration();
                }
                ApplicationStateHolder trigger = owner.trigger;
                ((ActivityTracker) trigger.target).assertInitialized();
                ComponentBase component = (ActivityTracker) trigger.target;
                // The trigger records wall-clock time only when isEnabled returns true.
                if (((AnalyticsApp) component.owner).isEnabled()) {
                    Clock clock = ((AnalyticsApp) component.owner).clock;
                    clock.getClass();
                    long now = System.currentTimeMillis();
                    trigger.recordTime(now);
                }
                break;
            }
            default: {
                ActivityTracker owner = this.owner;
                owner.assertInitialized();
                owner.ensureHandler();
                owner.getLogger().verboseLogger.log("Activity paused, time", timestamp);
                long r = timestamp;
                S1_2 idleTimer = owner.idleTimer;
                ActivityTracker tracker = (ActivityTracker) idleTimer.A;
                Clock clock = ((AnalyticsApp) tracker.owner).clock;
                clock.getClass();
                long now = System.currentTimeMillis();
                // The task gets both the wall-clock time of posting and the event's own timestamp.
                PauseTimeoutTask pauseTask = new PauseTimeoutTask(idleTimer, now, r);
                idleTimer.y = pauseTask;
                // The delay gives a resume two seconds to remove this task before it runs.
                tracker.handler.postDelayed(pauseTask, 2000L);
                if (((AnalyticsApp) owner.owner).settings.isEngagementTrackingEnabled()) {
                    ((ScheduledTask) owner.timeTracker.A).cancel();
                }
                break;
            }
        }
    }


}
