// Stand-in for Google UMP consent SDK internals (not served here; R8-renamed
// class named consent.ConsentFormShower by the code): loads and shows a form (never built here).
package consent;

import android.app.Activity;

public class ConsentFormShower {
    public void load(Object onLoaded, Object onFailure) {
    }

    public void show(Activity activity, Object listener) {
    }
}
