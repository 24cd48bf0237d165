package app.billing;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One name, two things (R8 merged them): the app settings as GoalCalculator and the consent result
 * handler read them (getInstance, the stored levels and amounts, the preferences), backed by
 * AppSettings; and a provider of the consent SDK's internals that ConsentManager builds from two
 * parts (it only keeps them).
 */
public final class SettingsStore {
    /**
     * Set only by the private constructor; null on an instance built from provider and binding.
     */
    public final AppSettings settings;
    public final SharedPreferences preferences;
    public final Object provider;
    public final Object binding;

    /**
     * Settings form: preferences come from AppSettings, and both provider fields stay null.
     */
    private SettingsStore(AppSettings settings) {
        this.settings = settings;
        this.preferences = settings.preferences;
        this.provider = null;
        this.binding = null;
    }

    /**
     * Provider form: settings is null here, so the level, amount and unit getters throw
     * NullPointerException on such an instance.
     */
    public SettingsStore(Object provider, Object binding) {
        this.settings = null;
        this.preferences = null;
        this.provider = provider;
        this.binding = binding;
    }

    /**
     * A new wrapper on each call, around what AppSettings.getInstance returns.
     */
    public static SettingsStore getInstance(Context context) {
        return new SettingsStore(AppSettings.getInstance(context));
    }

    public static int toOunces(int ml) {
        return AppSettings.toOunces(ml);
    }

    public int getWeatherLevel() {
        return settings.getWeatherLevel();
    }

    public int getActivityLevel() {
        return settings.getActivityLevel();
    }

    public int getBaseAmount() {
        return settings.getBaseAmount();
    }

    public boolean isMetric() {
        return settings.isMetric();
    }
}
