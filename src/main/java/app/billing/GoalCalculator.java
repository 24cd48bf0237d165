/*
 * Works out how much the weather and activity levels add to a caller's offset by scaling a
 * fraction of the stored base amount and snapping it to whole fluid ounces. Every method reads the
 * static settings, which only the Context constructor assigns, so one instance must be built that
 * way before any static call.
 */
package app.billing;

import android.content.Context;

public final class GoalCalculator implements ConsentCallback {
    /**
     * The level is the index: levels 0 to 3 are valid, and any other level throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final float activityScales[] = {0.3f, 0.2f, 0.1f, 0.0f};
    public static final float weatherScales[] = {0.25f, 0.15f, 0.0f, 0.1f};
    public static SettingsStore settings;

    public GoalCalculator(Context context) { settings = SettingsStore.getInstance(context); }

    public GoalCalculator() {}

    public static int totalOffset(int offset) {
        // The weather level is scaled with weatherScales and the activity level with
        // activityScales, and both are added to the caller's offset.
        int total = roundedScaledValue(settings.getWeatherLevel(), true);
        total += offset;
        int activityOffset = roundedScaledValue(settings.getActivityLevel(), false);
        return total + activityOffset;
    }

    public final void onSuccess() {} // ConsentCallback
    public final void onFailure() {}

    public static int scaledOffset(int value, boolean weather) {
        float scales[] = weather ? weatherScales : activityScales;
        float baseAmount = settings.getBaseAmount();
        int offset = (int) (baseAmount * scales[value]);
        int ounces = SettingsStore.toOunces(offset);
        if (offset % AppSettings.ML_PER_FL_OZ != 0.0f)
            offset = Math.round(ounces * AppSettings.ML_PER_FL_OZ);
        return settings.isMetric() ? offset : ounces;
    }

    public static int roundedScaledValue(int value, boolean weather) {
        float scales[] = weather ? weatherScales : activityScales;
        float baseAmount = settings.getBaseAmount();
        int offset = (int) (baseAmount * scales[value]);
        // A value that is not a whole number of ounces is converted and rebuilt. For example, base
        // 2000 at weather level 0 gives 500 before any snapping. The result stays in millilitres,
        // unlike scaledOffset, which returns ounces for non-metric users.
        if (offset % AppSettings.ML_PER_FL_OZ != 0.0f)
            offset = Math.round(SettingsStore.toOunces(offset) * AppSettings.ML_PER_FL_OZ);
        return offset;
    }
}
