// Stand-in for Firebase Remote Config internals (not served here): the fetch step of
// ConfigFetchHandler.fetch. There is no server here, so it finds nothing new.
package fetch;

import java.util.Map;

import remote.FetchHandler;
import task.Task;

public final class FetchContinuation implements Task.Continuation {
    public final FetchHandler fetchHandler;
    public final long minimumInterval;
    public final Map headers;

    public FetchContinuation(FetchHandler fetchHandler, long minimumInterval, Map headers) {
        this.fetchHandler = fetchHandler;
        this.minimumInterval = minimumInterval;
        this.headers = headers;
    }

    @Override
    public Task then(Task cached) {
        return new Task(null);
    }
}
