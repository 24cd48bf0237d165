// Stand-in for tasks.LegendObserver: a library-internal class that the library pieces in the app's sources name (not served here). Compile stand-in with only the members the app's code uses.
package tasks;

public interface LegendObserver {
    Object length = null;
    default settings.AppSettings buildFromJson(requests.SettingsRequest request, org.json.JSONObject object) throws org.json.JSONException  { return null; }
    default app.storage.Storage create(app.storage.ServiceClient serviceClient) { return null; }
    default Object createValue() { return null; }
    default long currentTime() { return 0; }
    default Object get() { return null; }
    default float getDefaultValue() { return 0; }
    default animation.AnimationKeyframe getResult() { return null; }
    default float getScale() { return 0; }
    default CharSequence getSummary(androidx.preference.Preference preference) { return null; }
    default boolean isAbove(float f) { return false; }
    default boolean isBelow(float f) { return false; }
    default boolean isEmpty() { return false; }
    default modules.ProviderResult resolveVersion(android.content.Context context, String str, loading.LoaderHelper modConfig) { return null; }
    default tasks.Task toTask(Object obj) { return null; }
}
