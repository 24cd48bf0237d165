// Stand-in for topics.TopicItem: the ads-adservices Topic value class (not served here), built with named arguments by topics/TopicsFetcher.kt.
package topics

class TopicItem(val topicId: Int, val taxonomyVersion: Long, val modelVersion: Long)
