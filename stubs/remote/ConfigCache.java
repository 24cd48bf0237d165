// Stand-in for Firebase Remote Config internals (not served here): ConfigCacheClient, kept in
// memory.
package remote;

import task.Task;

public final class ConfigCache {
    public volatile ConfigContainer current;

    public Task put(ConfigContainer container) {
        current = container;
        // Completes with null, unlike Firebase, whose put yields the stored container.
        return new Task(null);
    }

    public Task get() {
        return new Task(current);
    }

    public String value(String key) {
        ConfigContainer container = current;
        return container == null || !container.configs.has(key) ? null : container.configs.optString(key);
    }
}
