/*
 * Runs one of two actions for the measurement service, chosen by kind. Kind 0 builds request info
 * from the task holder tied to the service's AnalyticsApp and posts a DispatchTask with the
 * callback. Any other kind hands the callback to the app's dispatcher together with the collection
 * flag.
 */
package app.events2;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import prefs.SharedPrefsUtils;
import tasks.DispatchTask;

public final class ServiceTask implements Runnable {

    public final int kind;
    public final com.google.android.gms.internal.measurement.W_2 callback;
    public final AppMeasurementDynamiteService service;

    public ServiceTask(AppMeasurementDynamiteService service, com.google.android.gms.internal.measurement.W_2 callback, final int kind) {
        this.kind = kind;
        this.callback = callback;
        this.service = service;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                TaskHolder taskHolder = SharedPrefsUtils.getTaskHolder(service.x);
                RequestInfo requestInfo = taskHolder.buildRequestInfo(false);
                // The callback reaches the DispatchTask along with the request info built with
                // false.
                taskHolder.post(new DispatchTask(taskHolder, requestInfo, callback, 19));
                break;
            }
            default: {
                CallbackDispatcher dispatcher = service.x.dispatcher;
                AnalyticsApp.requireInitialized(dispatcher);
                AnalyticsApp app = service.x;
                // A null collectionFlag counts as false, which avoids a NullPointerException on
                // unboxing.
                boolean enabled = app.collectionFlag != null && app.collectionFlag;

                dispatcher.deliver(callback, enabled);
                break;
            }
        }
    }
}
