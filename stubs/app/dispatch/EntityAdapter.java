// Stand-in for app.dispatch.EntityAdapter: a Room insertion adapter of WorkManager's database (WorkManager is not served here). Compile stand-in with only the members the app's code uses.
package app.dispatch;

public class EntityAdapter {
    public EntityAdapter(Object database, int kind) { }
}
