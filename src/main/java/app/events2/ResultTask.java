/*
 * Runs one lookup per task, chosen by the integer tag, and hands its outcome to a shared
 * AtomicReference. Tags 2 to 5, and any value outside 0 to 5, read one settings flag for the app's
 * id directly on the running thread. Each of them stores the value in the reference and notifies a
 * thread waiting on that reference. Tags 0 and 1 instead build app metadata and post a further
 * task to the task executor, passing it the same reference to fill later.
 */
package app.events2;

import android.os.Bundle;

import com.google.android.gms.internal.ads.N6;

import G.ComponentBase;
import l3.SharedPrefsUtils;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Runnable that performs one of several flag or metadata lookups, selected
 * by a type tag, and delivers the outcome through a shared reference.
 */
public final class ResultTask implements Runnable {
    // Type tag selecting the lookup to run
    public final int taskType;
    // Receives the result; notified when a flag lookup finishes
    public AtomicReference result;
    // Component giving access to the analytics instance
    public ComponentHolder owner;

    /**
     * Sets only the tag; result and owner stay null.
     */
    public ResultTask(int i) {
        this.taskType = i;
    }

    /**
     * The reference doubles as the monitor on which the flag lookups notify, so a waiter has to
     * synchronize and wait on this same object.
     */
    public ResultTask(ComponentHolder prefs, AtomicReference atomicReference, int taskType) {
        this.taskType  = taskType;
        this.result    = atomicReference;
        this.owner     = prefs;
    }

    /**
     * Holding the reference's monitor is required for notify. The finally block wakes a waiter
     * even if reading the setting throws, and in that case the reference keeps its earlier value.
     */
    private final void fetchBooleanFlag() {
        synchronized (this.result) {
            try {
                AtomicReference result = this.result;
                AnalyticsApp app = (AnalyticsApp) this.owner.app;
                SettingsStore settingsStore = app.settings;
                String packageName = app.getAppInfo().getAppId();
                result.set(settingsStore.getBoolean(packageName, FlagConstants.BOOLEAN_FLAG));
            } finally {
                this.result.notify();
            }
        } // End synchronized (result)
    }

    /**
     * Follows the same pattern as the boolean lookup, but reads the long flag.
     */
    private final void fetchLongFlag() {
        synchronized (this.result) {
            try {
                AtomicReference result = this.result;
                AnalyticsApp app = (AnalyticsApp) this.owner.app;
                SettingsStore settingsStore = app.settings;
                String packageName = app.getAppInfo().getAppId();
                result.set(settingsStore.getLong(packageName, FlagConstants.LONG_FLAG));
            } finally {
                this.result.notify();
            }
        } // End synchronized (result)
    }

    private final void fetchEnabledFlag() {
        synchronized (this.result) {
            try {
                AtomicReference result = this.result;
                AnalyticsApp app = (AnalyticsApp) this.owner.app;
                result.set(app.settings.isEnabled(app.getAppInfo().getAppId(), FlagConstants.ENABLED_FLAG));
            } finally {
                this.result.notify();
            }
        } // End synchronized (result)
    }

    private final void fetchIntFlag() {
        synchronized (this.result) {
            try {
                AtomicReference result = this.result;
                AnalyticsApp app = (AnalyticsApp) this.owner.app;
                result.set(app.settings.getInt(app.getAppInfo().getAppId(), FlagConstants.INT_FLAG));
            } finally {
                this.result.notify();
            }
        } // End synchronized (result)
    }

    /**
     * Dispatches on the tag; cases 0 and 1 return right after posting, before the reference is
     * set.
     */
    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                ComponentBase slotManager = this.owner;
                Bundle bundle = slotManager.getStore().savedState.get();
                TaskExecutor prefs = SharedPrefsUtils.getTaskExecutor((AnalyticsApp) slotManager.app);
                AppMetadata metadata = prefs.buildMetadata(false);

                // Both branches post a Task with the same executor, reference, metadata and
                // bundle; the flag only picks between setting its fields directly and using the
                // four-argument constructor.
                boolean nonblockingStore = ((AnalyticsApp) prefs.app).settings.getBoolean((String) null, FlagConstants.NONBLOCKING_STORE);
                AtomicReference atomicReference = this.result;
                if (nonblockingStore) {
                    Task task = new Task();
                    task.executor = prefs;
                    task.resultRef = atomicReference;
                    task.metadata = metadata;
                    task.bundle = bundle;
                    prefs.post(task);
                } else {
                    prefs.post(new Task(prefs, atomicReference, metadata, bundle));
                }
                return;
            }

            case 1: {
                TaskExecutor eventProcessor = ((AnalyticsApp) this.owner.app).getTaskExecutor();
                // Priority level 4 is fixed for this request.
                amqp_priority priority = amqp_priority.fromValue(4);
                // The thread and initialization checks run before metadata is built, so a failure
                // stops the task before anything is posted.
                eventProcessor.checkThread();
                eventProcessor.ensureInitialized();

                AppMetadata metadata = eventProcessor.buildMetadata(false);

                N6 task = new N6(9);
                task.y = eventProcessor;
                task.A = this.result;
                task.B = metadata;
                task.C = priority;

                eventProcessor.post(task);
                return;
            }

            case 2:
                fetchBooleanFlag();
                return;

            case 3:
                fetchLongFlag();
                return;

            case 4:
                fetchEnabledFlag();
                return;

            case 5:
                fetchIntFlag();
                return;

            // Any tag not matched above, including negatives or values over 5, reads the double
            // flag.
            default:
                synchronized (this.result) {
                    try {
                        AtomicReference result = this.result;
                        AnalyticsApp app = (AnalyticsApp) this.owner.app;
                        result.set(app.settings.getDouble(app.getAppInfo().getAppId(), FlagConstants.DOUBLE_FLAG));
                    } finally {
                        this.result.notify();
                    }
                } // End synchronized (result)
                return;
        } // End switch (taskType)
    }
}
