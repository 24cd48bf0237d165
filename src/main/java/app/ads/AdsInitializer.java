/*
 * Starts the Mobile Ads SDK as a coroutine-style task run with a scope. invoke builds a fresh
 * instance bound to the given completion and runs execute with the unit value. execute stamps the
 * start time and hands it to an AdsInitListener, which measures startup when the SDK reports back.
 */
package app.ads;

import app.continuation.TaskContinuation;
import app.core.VoidResult;
import app.functions.TwoArgFunction;
import app.scope.TaskScope;
import app.tasks.SuspendTask;

import com.lannero.drinkwaterreminder.AdsApp;
import com.google.android.gms.ads.MobileAds;

public final class AdsInitializer extends SuspendTask implements TwoArgFunction {
    public final AdsApp app;

    public AdsInitializer(AdsApp adsApp, TaskContinuation continuation) {
        super(2, continuation);
        app = adsApp;
    }

    @Override
    public final TaskContinuation create(TaskContinuation completion, Object value) {
        return new AdsInitializer(app, completion);
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        TaskScope scope = (TaskScope) receiver;
        // create ignores the scope it receives, so each call yields a new task tied only to its
        // completion.
        AdsInitializer initializer = (AdsInitializer) create((TaskContinuation) completion, scope);
        VoidResult unit = VoidResult.INSTANCE;
        initializer.execute(unit);
        return unit;
    }

    @Override
    public final Object execute(Object result) {
        android.support.v4.media.session.a_2.H(result);
        long startTime = System.currentTimeMillis();
        // The timestamp is taken immediately before initialize, so the listener's duration covers
        // only SDK startup.
        MobileAds.initialize(app, new AdsInitListener(startTime, app));
        return VoidResult.INSTANCE;
    }
}
