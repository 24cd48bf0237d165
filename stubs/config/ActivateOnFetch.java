// Stand-in for Firebase Remote Config internals (not served here): the "activate after a
// successful fetch" step of FirebaseRemoteConfig.fetchAndActivate.
package config;

import task.Task;

public final class ActivateOnFetch implements Task.SuccessContinuation {
    public final PurchaseManager config;

    public ActivateOnFetch(PurchaseManager config) {
        this.config = config;
    }

    @Override
    public Task then(Object fetchResult) {
        return config.activate();
    }
}
