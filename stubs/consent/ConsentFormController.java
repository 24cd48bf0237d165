// Stand-in for Google UMP consent SDK internals (not served here; R8-renamed
// class named consent.ConsentFormController by the code): no form is ever loaded here.
package consent;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsentFormController {
    public final AtomicReference<Object> loadedForm = new AtomicReference<>();
    public final AtomicReference<Object> formFactory = new AtomicReference<>();
    public final AtomicReference<Object> pendingForm = new AtomicReference<>();
    public final ConsentExecutor executor = MainThreadHelper.executor;
}
