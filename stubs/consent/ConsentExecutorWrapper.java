// Stand-in for Google UMP consent SDK internals (not served here; R8-renamed
// class named consent.ConsentExecutorWrapper by the code).
package consent;

public final class ConsentExecutorWrapper {
    public final ConsentExecutor executor;

    public ConsentExecutorWrapper(ConsentExecutor executor) {
        this.executor = executor;
    }
}
