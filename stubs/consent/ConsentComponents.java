// Stand-in for Google UMP consent SDK internals (not served here; R8-renamed
// class named consent.ConsentComponents by the code): the SDK's component graph. Only the consent
// information and the form controller are live; a form is never built here.
package consent;

import android.content.Context;

public final class ConsentComponents {
    private static ConsentComponents instance;

    public final Object consentInformationProvider;
    public final Object formControllerProvider;
    public Object registry;
    public Object requestProvider;
    public Object providerSource;
    public Object executor;
    public Object sourceProvider;

    private ConsentComponents() {
        ConsentFormController controller = new ConsentFormController();
        formControllerProvider = ConsentProvider.of(controller);
        consentInformationProvider = ConsentProvider.of(new ConsentInformation(this, controller));
    }

    public static synchronized ConsentComponents from(Context context) {
        if (instance == null) {
            instance = new ConsentComponents();
        }
        return instance;
    }
}
