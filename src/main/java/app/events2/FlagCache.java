package app.events2;

import java.util.List;

import z3.ThreadChecker;

/**
 * Feature flag with a default value and a loader for its live value.
 *
 * Loaded values are cached per flag; the cache of all registered flags is
 * refreshed at once and written under a shared lock.
 */
public final class FlagCache {

    // Guards the cached values of all FlagCache instances
    public static final Object refreshLock = new Object();
    // Instance lock
    public final Object lock;
    // Key name of this flag
    public final String name;
    // Value used when no live value can be loaded
    public final Object defaultValue;
    // Most recently loaded value, null until first refresh
    public volatile Object cachedValue;
    // Loader that reads the live value of this flag
    public final ValueSource loader;

    /**
     * The lock starts fresh per flag and the cache starts empty, so resolve returns the default on
     * the main thread until some worker refresh has run.
     */
    public FlagCache(String name, Object defaultValue, ValueSource loader) {
        this.lock = new Object();
        this.cachedValue = null;
        this.name = name;
        this.defaultValue = defaultValue;
        this.loader = loader;
    }

    /**
     * Returns the current flag value.
     *
     * Resolution order:
     *   1. The given override, if not null
     *   2. The default, while no configuration is available
     *   3. On the main thread, the cached value or else the default
     *   4. Otherwise all registered flags are refreshed and the live value
     *      is loaded, falling back to the default
     */
    public final Object resolve(Object fallback) {
        // Waits until the instance lock is free
        synchronized (lock) {
        }

        // A non-null fallback wins before any configuration check or lock, so callers can bypass
        // loading entirely.
        if (fallback != null) {
            return fallback;
        }

        // Without a configuration, use compiled defaults
        if (MeasurementConfig.instance == null) {
            return defaultValue;
        }

        // On the main thread return the last cached value instead of
        // loading live values
        synchronized (refreshLock) {
            // The main thread never loads live values; it reads only what a worker refresh last
            // stored.
            if (ThreadChecker.isMainThread()) {
                return cachedValue == null ? defaultValue : cachedValue;
            }
        }

        try {
            // Refresh every registered flag
            for (FlagCache flag : (List<FlagCache>) FlagConstants.ALL_FLAGS) {
                // Checked inside the loop, so a refresh started off the main thread still stops at
                // the first flag if the thread check reports main.
                if (ThreadChecker.isMainThread()) {
                    throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                }

                Object freshValue = null;
                // A flag whose loader throws IllegalStateException is cached as null, which later
                // reads treat as "use the default".
                try {
                    ValueSource currentLoader = flag.loader;
                    if (currentLoader != null) {
                        freshValue = currentLoader.load();
                    }
                } catch (IllegalStateException ignored) {
                }

                // Each flag is written under the shared lock so main-thread readers see a whole
                // value, but the full refresh is not atomic across flags.
                synchronized (refreshLock) {
                    flag.cachedValue = freshValue;
                }
            }
        } catch (SecurityException e) {
        } // End try (refresh flags)

        // The value returned here is loaded again rather than taken from the cache just written,
        // so it may differ from what other threads now read.
        ValueSource value = loader;
        if (value == null) {
            return defaultValue;
        }

        // Both SecurityException and IllegalStateException fall back to the default; any other
        // exception from the loader propagates.
        try {
            return value.load();
        } catch (SecurityException e) {
            return defaultValue;
        } catch (IllegalStateException e) {
            return defaultValue;
        }
    }
}
