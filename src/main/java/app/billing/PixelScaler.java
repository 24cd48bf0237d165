package app.billing;

import android.content.Context;

/**
 * All methods read the static settings, so the Context constructor must have run once before any
 * of them is called.
 */
public final class PixelScaler implements ConsentCallback {
    public static final float defaultScales[] = {0.3f, 0.2f, 0.1f, 0.0f};
    public static final float compactScales[] = {0.25f, 0.15f, 0.0f, 0.1f};
    public static SettingsStore settings;

    public PixelScaler(Context context) { settings = SettingsStore.getInstance(context); }

    public PixelScaler() {}

    public static int totalOffset(int offset) {
        // The compact level is scaled with compactScales and the default level with defaultScales,
        // and both are added to the caller's offset.
        int x = roundedScaledValue(settings.getCompactLevel(), true);
        x += offset;
        int y = roundedScaledValue(settings.getDefaultLevel(), false);
        return x + y;
    }

    public final void onSuccess() {} // ConsentCallback
    public final void onFailure() {}

    public static int scaledOffset(int value, boolean compactUI) {
        float scales[] = compactUI ? compactScales : defaultScales;
        float baseScale = settings.getBaseAmount();
        // value indexes the scale table, so it must be 0 to 3; the int cast truncates, e.g. base
        // 250 times 0.3 gives 75.
        int offset = (int) (baseScale * scales[value]);
        int rounded = SettingsStore.toOunces(offset);
        // Amounts not already a whole multiple of 29.574 are snapped to the nearest whole-ounce
        // value in the metric unit.
        if (offset % 29.574f != 0.0f)
            offset = Math.round(rounded * 29.574f);
        return settings.isMetric() ? offset : rounded;
    }

    public static int roundedScaledValue(int value, boolean compactUI) {
        float scales[] = compactUI ? compactScales : defaultScales;
        float baseScale = settings.getBaseAmount();
        int offset = (int) (baseScale * scales[value]);
        if (offset % 29.574f != 0.0f)
            offset = Math.round(SettingsStore.toOunces(offset) * 29.574f);
        return offset;
    }
}
