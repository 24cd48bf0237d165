package app.ads;

import app.continuation.TaskContinuation;
import app.core.VoidResult;
import app.functions.TwoArgFunction;
import app.scope.TaskScope;
import app.tasks.SuspendTask;

import com.lannero.drinkwaterreminder.AdsApp;
import com.google.android.gms.ads.MobileAds;

/**
 * Suspend task that starts the Mobile Ads SDK; the 2 passed to super is the function arity.
 */
public final class AdsInitializer extends SuspendTask implements TwoArgFunction {
    public final AdsApp app;

    public AdsInitializer(AdsApp adsApp, TaskContinuation continuation) {
        super(2, continuation);
        app = adsApp;
    }

    @Override
    public final TaskContinuation create(TaskContinuation info, Object obj) {
        return new AdsInitializer(app, info);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TaskScope scope = (TaskScope) obj;
        // Builds a fresh task with the given continuation instead of reusing this one, then runs
        // it at once.
        AdsInitializer initializer = (AdsInitializer) create((TaskContinuation) obj2, scope);
        VoidResult unit = VoidResult.INSTANCE;
        initializer.execute(unit);
        return unit;
    }

    @Override
    public final Object execute(Object obj) {
        // Checks the resumed value first, so a failure result is raised before any initialization
        // starts.
        android.support.v4.media.session.a_2.H(obj);
        // The start time is taken here, so the logged load time covers only MobileAds.initialize.
        long currentTimeMillis = System.currentTimeMillis();
        AdsApp adsApp = app;
        MobileAds.initialize(adsApp, new AdsInitListener(currentTimeMillis, adsApp));
        return VoidResult.INSTANCE;
    }
}
