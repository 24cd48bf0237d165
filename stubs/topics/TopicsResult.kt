// Stand-in for topics.TopicsResult: the ads-adservices GetTopicsResponse value class (not served here), built with a named argument by topics/TopicsFetcher.kt.
package topics

class TopicsResult(val topics: List<TopicItem>)
