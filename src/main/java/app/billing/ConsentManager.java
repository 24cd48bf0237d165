/*
 * Starts the two consent flows that screens use and turns their outcomes into ConsentResultHandler
 * calls. showConsentForm goes through requestConsentInfoUpdate, which pairs the handler with the
 * activity. check and requestConsent go through requestConsentForm, which pairs it with the
 * caller's ConsentCallback. Both flows read their consent objects from ConsentComponents for the
 * given activity. ConsentResultHandler sets consentGranted when a granted status is reported.
 */
package app.billing;

import updates.ConsentUpdateTask;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.internal.ads.vg;
import com.google.android.gms.internal.measurement.S1_2;

import androidx.fragment.app.FragmentActivity;

import app.network.ConsentErrorCallback;
import callbacks.TaskCallback;

import registry.ProviderRegistry;

import factory.ProviderFactory;

import app.dispatch.MultiPurposeHolder;

import binding.ProviderBinding;

import platform.ApplicationStateHolder;

import transport.ProviderSource;

import consent.ConsentComponents;
import consent.ConsentCallbackRunnable;
import consent.ConsentExecutor;
import consent.ConsentForm;
import consent.ConsentFormController;
import consent.ConsentFormFactory;
import consent.ConsentFormShower;
import consent.ConsentInformation;
import consent.ConsentProvider;
import consent.FormError;
import consent.MainThreadHelper;

public final class ConsentManager {
    public boolean formLoaded;
    public Object pendingRequest;
    public boolean consentGranted;

    /** The privacy options form (called as showConsentForm by the screens). */
    public void showConsentForm(FragmentActivity activity) {
        requestConsentInfoUpdate(activity);
    }

    /** The consent form if one is required (called as check and requestConsent by the screens). */
    public void check(Activity activity, ConsentCallback callback) {
        requestConsentForm(activity, callback);
    }

    public void requestConsent(Activity activity, ConsentCallback callback) {
        requestConsentForm(activity, callback);
    }

    public void requestConsentForm(Activity activity, ConsentCallback callback) {
        ConsentResultHandler bridge = new ConsentResultHandler(this, callback, 0);
        ConsentInformation info = (ConsentInformation) ((ConsentProvider) ConsentComponents.from(activity).consentInformationProvider).get();
        // An already resolved consent dispatches null, which a type 0 handler reports as
        // onFailure, and no form is loaded.
        if (info.isResolved()) {
            bridge.dispatchResult(null);
            return;
        }

        ConsentFormController controller = (ConsentFormController) ((ConsentProvider) ConsentComponents.from(activity).formControllerProvider).get();
        MainThreadHelper.checkMainThread();

        S1_2 formCallback = new S1_2(activity, 8, bridge);
        TaskCallback taskFailure = new TaskCallback(23, bridge);

        controller.getClass();
        MainThreadHelper.checkMainThread();

        ConsentForm form = (ConsentForm) controller.loadedForm.get();
        // Without a loaded form, the failure callback gets a FormError with code 3 and nothing is
        // shown.
        if (form == null) {
            FormError error = new FormError("No available form can be built.", 3);
            taskFailure.onResult(error.toStatus());
            return;
        }

        ConsentFormFactory factory = (ConsentFormFactory) controller.formFactory.get();
        factory.getClass();
        ConsentComponents cc = factory.components;
        ProviderRegistry providerRegistry = (ProviderRegistry) cc.registry;
        ConsentProvider formAlreadyShownFactory = ConsentProvider.of(new ProviderFactory(25, providerRegistry));
        ProviderRegistry alreadyPresentFactory = new ProviderRegistry(form);
        // The providers below form a loop. aFactory is passed into bindingFactory while its
        // delegate is still empty. It is pointed at combinedFactory only afterwards, and
        // combinedFactory wraps showFormFactory, which reaches bindingFactory again through
        // verifyFormPresenceFactory.
        MultiPurposeHolder aFactory = new MultiPurposeHolder(26, false);

        ProviderBinding bindingFactory = new ProviderBinding((ProviderRegistry) cc.registry, formAlreadyShownFactory,
                (ConsentProvider) cc.requestProvider, (ProviderSource) cc.providerSource, aFactory, (ConsentProvider) cc.executor, 6);
        SettingsStore verifyFormPresenceFactory = new SettingsStore(formAlreadyShownFactory, bindingFactory);
        ProviderBinding showFormFactory = new ProviderBinding((ProviderRegistry) cc.registry, (ConsentProvider) cc.sourceProvider,
                formAlreadyShownFactory, (ConsentProvider) cc.executor, alreadyPresentFactory, verifyFormPresenceFactory, 5);
        ConsentProvider combinedFactory = ConsentProvider.of(showFormFactory);

        // The holder was created a few lines up, so its delegate is normally empty. Setting it
        // twice throws, and get() is called only after it is set.
        if (aFactory.delegate != null) {
            throw new IllegalStateException();
        } else {
            aFactory.delegate = combinedFactory;
            ((ConsentFormShower) aFactory.get()).load(formCallback, taskFailure);
        }
    }

    public void requestConsentInfoUpdate(FragmentActivity activity) {
        // Handler type 1 keeps the activity, so it can show ConsentDialog when purposes are
        // refused.
        ConsentResultHandler bridge = new ConsentResultHandler(this, activity, 1);
        ConsentFormController controller = (ConsentFormController) ((ConsentProvider) ConsentComponents.from(activity).formControllerProvider).get();
        controller.getClass();

        MainThreadHelper.checkMainThread();
        ConsentInformation info = (ConsentInformation) ((ConsentProvider) ConsentComponents.from(activity).consentInformationProvider).get();
        if (info == null) {
            // Every outcome is posted to the main handler with a code from 0 to 3, so the handler
            // runs after this method returns rather than inside it.
            MainThreadHelper.handler.post(new ConsentCallbackRunnable(bridge, 0));
            return;
        }
        // A form is shown only when one is loaded and the status is not 2. Status 2 posts code 2
        // whether or not a form exists.
        if (info.formController.loadedForm.get() != null || info.getConsentStatus() == 2) {
            int state = info.getConsentStatus();
            if (state != 2) {
                ConsentFormShower showFormFactory = (ConsentFormShower) controller.pendingForm.get();
                if (showFormFactory == null) {
                    MainThreadHelper.handler.post(new ConsentCallbackRunnable(bridge, 3));
                } else {
                    // After showing, ConsentUpdateTask goes to the controller's executor, so the
                    // follow-up work runs apart from this call.
                    showFormFactory.show(activity, bridge);
                    ConsentUpdateTask updateTask = new ConsentUpdateTask(27, controller);
                    controller.executor.execute(updateTask);
                }
            } else {
                MainThreadHelper.handler.post(new ConsentCallbackRunnable(bridge, 2));
            }
        } else {
            MainThreadHelper.handler.post(new ConsentCallbackRunnable(bridge, 1));
            // Request another consent info update if it hasn't started yet.
            boolean updateCalled = info.isUpdateCalled();
            boolean retryActive;
            synchronized (info.retryLock) {
                retryActive = info.retryInProgress;
            }
            // A retry starts only if an update was requested before and none is running. The flag
            // is set before the worker is queued, so a second call made meanwhile logs instead of
            // starting another worker.
            if (updateCalled && !retryActive) {
                info.setRetryInProgress(true);
                ApplicationStateHolder state = info.stateHolder;
                TaskCallback mainThreadCallback = new TaskCallback(24, info);
                ConsentErrorCallback posterCallback = new ConsentErrorCallback(20, info);
                ConsentComponents components = info.components;
                components.getClass();
                // The worker gets the activity and both callbacks; TaskCallback kind 24 and
                // ConsentErrorCallback kind 20 receive the results for info.
                vg worker = new vg(components, activity, state, mainThreadCallback, posterCallback);
                ((ConsentExecutor) components.executor).execute(worker);
            } else {
                Log.w("UserMessagingPlatform", "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + info.isUpdateCalled() + ", retryRequestIsInProgress=" + info.isRetryInProgress());
            }
        }
    }
}
