/*
 * Holds the scroll view root and the six option rows of the settings screen, set once in the
 * constructor and not reassigned afterwards; getRoot hands back the root.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * View binding of R.layout.settings_fragment (the about/settings screen), filled by
 * SettingsFragment.onCreateView.
 */
public final class SettingsFragmentBinding {
    public final ScrollView rootView;
    /**
     * The constructor takes these views in the same order as declared here, so callers must pass
     * them as notifications, reminder, reset, share, tips, troubleshoot.
     */
    public final LinearLayout settingsNotifications, settingsReminder, settingsReset, settingsShare, settingsTips, settingsTroubleshoot;

    public SettingsFragmentBinding(ScrollView rootView, LinearLayout settingsNotifications, LinearLayout settingsReminder,
            LinearLayout settingsReset, LinearLayout settingsShare, LinearLayout settingsTips, LinearLayout settingsTroubleshoot) {
        this.rootView = rootView;
        this.settingsNotifications = settingsNotifications;
        this.settingsReminder = settingsReminder;
        this.settingsReset = settingsReset;
        this.settingsShare = settingsShare;
        this.settingsTips = settingsTips;
        this.settingsTroubleshoot = settingsTroubleshoot;
    }

    public ScrollView getRoot() {
        return rootView;
    }
}
