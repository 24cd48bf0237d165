/*
 * Base for components bound to an AnalyticsApp, giving them checked access to sibling components
 * held by that app.
 */
package app.events2;

import G.ComponentBase;

/**
 * Base for components of an {@link AnalyticsApp} that gives access to its
 * component holder, metrics and activity tracker.
 */
public abstract class ServiceComponent extends ComponentBase {

    public ServiceComponent(AnalyticsApp eventFactory) {
        super(eventFactory);
    }

    /**
     * Delegates to the app's controller after confirming the controller is ready.
     */
    @Override
    public final void checkThread() {
        AnalyticsApp eventBus = (AnalyticsApp) this.app;
        AppController controller = eventBus.controller;
        AnalyticsApp.checkReady(controller);
        controller.checkThread();
    }

    /**
     * Each getter reads one field of the app and runs the initialization check before returning
     * it: this one the component holder, the next two the metrics and the activity tracker.
     */
    public final ComponentHolder getPrimaryComponent() {
        ComponentHolder primaryComponent = ((AnalyticsApp) this.app).componentHolder;
        AnalyticsApp.checkInitialized(primaryComponent);
        return primaryComponent;
    }

    public final AppMetrics getSchedulerComponent() {
        AppMetrics schedulerComponent = ((AnalyticsApp) this.app).metrics;
        AnalyticsApp.checkInitialized(schedulerComponent);
        return schedulerComponent;
    }

    public final ActivityTracker getUploaderComponent() {
        ActivityTracker uploaderComponent = ((AnalyticsApp) this.app).activityTracker;
        AnalyticsApp.checkInitialized(uploaderComponent);
        return uploaderComponent;
    }
}
