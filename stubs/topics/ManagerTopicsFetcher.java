// Stand-in for topics.ManagerTopicsFetcher: ads-adservices TopicsManagerImplCommon subclasses (not served here). Compile stand-in with only the members the app's code uses.
package topics;

public class ManagerTopicsFetcher extends topics.TopicsFetcher {
    public ManagerTopicsFetcher(android.adservices.topics.TopicsManager manager, int kind) { super(manager); }
}
