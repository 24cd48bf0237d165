/*
 * A plain mutable holder with one field per userData column; the two adapters bind its fields, and
 * UserDataCallable fills them through the ten-argument constructor.
 */
package app.model;

/**
 * The single row of the userData table: profile, units, day times, achievement flags, streaks and
 * the quick-add quantities.
 */
public class UserStats {
    public int id;
    public int gender;
    public int weight;
    public String measureUnit;
    public String wakeUpTime;
    public String sleepTime;
    public String achievements;
    public int currentLongestChain;
    public int bestLongestChain;
    public String quantities;

    /**
     * A default instance has id 0, so inserting it lets SQLite pick the id, and its null strings
     * are stored as NULL.
     */
    public UserStats() {
    }

    public UserStats(int id, int gender, int weight, String measureUnit, String wakeUpTime, String sleepTime,
            String achievements, int currentLongestChain, int bestLongestChain, String quantities) {
        this.id = id;
        this.gender = gender;
        this.weight = weight;
        this.measureUnit = measureUnit;
        this.wakeUpTime = wakeUpTime;
        this.sleepTime = sleepTime;
        this.achievements = achievements;
        this.currentLongestChain = currentLongestChain;
        this.bestLongestChain = bestLongestChain;
        this.quantities = quantities;
    }
}
