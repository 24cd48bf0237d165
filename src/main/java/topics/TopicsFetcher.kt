/*
 * Asks the Android Topics API for ad topics and turns the response into a TopicsResult. getTopics
 * builds its request through buildRequest, which subclasses may override. It then suspends until
 * the platform call answers and copies each topic's three ids into a TopicItem.
 */
package topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.Topic
import android.adservices.topics.TopicsManager
import apicompat.TopicsRequestCompat
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class TopicsFetcher(
    val mTopicsManager: TopicsManager,
) {

    /**
     * The base version ignores request and only sets the ads SDK name on a new compat builder.
     */
    open fun buildRequest(request: ActionRequest): GetTopicsRequest {
        return TopicsRequestCompat.setAdsSdkName(TopicsRequestCompat.newBuilder()).build()
    }

    open suspend fun getTopics(request: ActionRequest): TopicsResult {
        val builtRequest = buildRequest(request)
        // Cancellable suspension: the manager gets q.a_2(1) as its executor and O.f_2(cont) as its
        // outcome receiver, which resumes this coroutine.
        val response: GetTopicsResponse = suspendCancellableCoroutine { cont ->
            mTopicsManager.getTopics(builtRequest, q.a_2(1), O.f_2(cont))
        }

        val output = ArrayList<TopicItem>()
        // Topic order is kept; an empty response yields an empty list.
        for (topic: Topic in response.topics) {
            output.add(
                TopicItem(
                    topicId = topic.topicId,
                    taxonomyVersion = topic.taxonomyVersion,
                    modelVersion = topic.modelVersion,
                ),
            )
        }

        return TopicsResult(topics = output)
    }
}
