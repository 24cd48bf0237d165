/*
 * A Runnable that holds a ComponentHolder, a duration and a mode, and applies them when run. Mode
 * 0 stores the duration as the session timeout. Any other mode resets analytics state: the
 * activity tracker's session timer, the identity store, the persisted settings and the local store
 * are reset in that order, then engagement, and the duration is kept as the reset time.
 */
package app.events2;

import android.os.SystemClock;
import android.text.TextUtils;

import core.ComponentBase;

import java.util.concurrent.atomic.AtomicReference;

public final class DeferredTask implements Runnable {
   public final int mode;
   public final long duration;
   public final ComponentHolder service;

   public DeferredTask(ComponentHolder service, long duration, int mode) {
      this.mode = mode;
      this.duration = duration;
      this.service = service;
   }

   // Mode 0 stores the session timeout; every other mode resets the analytics data.
   @Override
   public final void run() {
        switch (mode) {
        case 0: {
            final ComponentBase component = service;
            component.getSettings().sessionTimeout.setLong(duration);
            component.getLogger().info.logWithValue("Session timeout duration set", duration);
            return;
        }
        default: {
            final ComponentHolder holder = service;
            holder.verifyThread();
            holder.verifyInitialized();
            holder.getLogger().info.log("Resetting analytics data (FE)");
            final ActivityTracker activityTracker = holder.getActivityTracker();
            activityTracker.verifyThread();
            final com.google.android.gms.internal.ads.q1_2 timer = activityTracker.sessionTimer;
            ((DelayedRunner)timer.A).cancel();
            final ActivityTracker owner = (ActivityTracker)timer.B;
            // When the elapsed-reset flag is off, x becomes 0. Otherwise x takes the current
            // SystemClock.elapsedRealtime() value. In both cases y then copies x, so the two start
            // out equal.
            if (!((AnalyticsApp)owner.app).config.isFeatureEnabled(null, RangeObserver.elapsedResetFlag)) {
                timer.x = 0L;
            }
            else {
                final AnalyticsApp ownerApp = (AnalyticsApp)owner.app;
                ownerApp.clock.getClass();
                timer.x = SystemClock.elapsedRealtime();
            }
            timer.y = timer.x;
            final AnalyticsApp analyticsApp = (AnalyticsApp)holder.app;
            analyticsApp.getIdentityStore().clearIdentity();
            // enabled is read before any settings are cleared, and it is used twice in negated
            // form: once for settings.setDisabled and once for holder.disabled.
            final boolean enabled = analyticsApp.isEnabled();
            final LayoutManagerAdapter settings = holder.getSettings();
            settings.resetTime.setLong(duration);
            // The cached id is set to null only when it currently holds a non-empty string.
            if (!TextUtils.isEmpty((CharSequence)settings.getSettings().cachedId.getString())) {
                settings.cachedId.setString(null);
            }
            settings.elapsedTotal.setLong(0L);
            settings.lastPauseTime.setLong(0L);
            final Boolean value = ((AnalyticsApp)settings.app).config.getBooleanFlag("firebase_analytics_collection_deactivated");
            // setDisabled is skipped when the firebase_analytics_collection_deactivated flag is
            // true. A null or false flag lets it run.
            if (value == null || !value) {
                settings.setDisabled(enabled ^ true);
            }
            settings.pendingId.setString(null);
            settings.pendingCount.setLong(0L);
            settings.defaultParams.setBundle(null);
            final TaskExecutor executor = analyticsApp.getTaskExecutor();
            executor.verifyThread();
            executor.verifyInitialized();
            // The metadata is built with false before the local store is cleared, and then
            // submitted in a UserAttributeTask with mode 0.
            final AppMetadata metadata = executor.buildMetadata(false);
            ((AnalyticsApp)executor.app).getLocalStore().clearStore();
            executor.submit(new UserAttributeTask(executor, metadata, 0));
            holder.getActivityTracker().engagement.resetEngagement();
            holder.disabled = (enabled ^ true);
            analyticsApp.getTaskExecutor().fetchInto(new AtomicReference<>());
            }
        }
   }
}
