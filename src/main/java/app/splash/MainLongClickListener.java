/*
 * Opens the reminder settings fragment through the activity's navigator when the user long-presses
 * the cup image.
 */
package app.splash;

import android.view.View;

import com.lannero.drinkwaterreminder.activity.MainActivity;

import app.ui.ReminderSettingsFragment;

/**
 * Long-click handler for the cup image — opens the reminder settings fragment.
 */
public final class MainLongClickListener implements View.OnLongClickListener {

    public final MainActivity activity;

    public MainLongClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        activity.navigator.show(ReminderSettingsFragment.class, true);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
