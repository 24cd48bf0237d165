package app.billing2;

import android.adservices.topics.TopicsManager;
import android.content.Context;
import android.os.Build;

import concurrent.ResultFuture;

import coroutines.Coroutines;

import dispatchers.IoDispatchers;

import futures.FutureBridge;

import sdk.AdServicesVersions;

import topics.ActionRequest;
import topics.ManagerTopicsFetcher;
import topics.TopicsFetcher;

/**
 * A provider of Topics related API.
 */
public final class TopicsProvider {
    public final TopicsFetcher delegate;

    public TopicsProvider(TopicsFetcher delegate) {
        this.delegate = delegate;
    }

    /**
     * Creates instance of a TopicsProvider, if it's possible on the device.
     */
    public static TopicsProvider create(Context context) {
        // Stays null when AdServices is below version 4 or the SDK is below 30, in which case
        // create returns null.
        TopicsFetcher delegate = null;
        int sdkInt = Build.VERSION.SDK_INT;

        // The fetcher's second argument selects its variant by AdServices version (5+ or exactly 4)
        if ((sdkInt >= 30 ? AdServicesVersions.INSTANCE.getAdServicesVersion() : 0) >= 5) {
            // Both supported versions use the platform TopicsManager; only the fetcher variant
            // flag differs.
            TopicsManager topicsManager = context.getSystemService(TopicsManager.class);
            delegate = new ManagerTopicsFetcher(topicsManager, 1);
        } else if ((sdkInt >= 30 ? AdServicesVersions.INSTANCE.getAdServicesVersion() : 0) == 4) {
            TopicsManager topicsManager = context.getSystemService(TopicsManager.class);
            delegate = new ManagerTopicsFetcher(topicsManager, 0);
        }

        // Callers must handle null: no provider is built without a fetcher.
        return delegate != null ? new TopicsProvider(delegate) : null;
    }

    /**
     * Requests topics for the given request asynchronously and returns the pending result.
     */
    public ResultFuture getTopics(ActionRequest request) {
        // Runs the topics call on the IO dispatcher and exposes the coroutine's result as a
        // ResultFuture.
        return FutureBridge.asFuture(
                Coroutines.async(
                        Coroutines.scope(IoDispatchers.IO),
                        new CheckBillingCoroutine(this, request, null)
                )
        );
    }
}
