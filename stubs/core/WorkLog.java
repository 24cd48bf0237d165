// Stand-in for core.WorkLog: androidx.work.Logger (WorkManager is not served here). Compile stand-in with only the members the app's code uses.
package core;

public class WorkLog {
    /**
     * Does not shorten the tag, unlike WorkManager's Logger, which keeps only the first 20
     * characters.
     */
    public static String tagWithPrefix(String tag) { return "WM-" + tag; }
}
