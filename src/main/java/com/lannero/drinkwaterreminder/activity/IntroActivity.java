/*
 * Collects the first-run profile: two gender buttons, a unit picker with a weight picker whose
 * range follows the unit, and wake-up and sleep time fields. Listeners store the choices, and
 * updateSelection and updateTimes redraw the controls from the stored settings. finishIntro then
 * opens the main screen or the permission step and closes the intro.
 */
package com.lannero.drinkwaterreminder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.ViewModelProvider;

import app.billing.AppSettings;
import app.billing.PermissionChecker;
import app.billing.ReminderUtils;
import app.dispatch.MultiPurposeHolder;
import app.garnelor.data.SettingsViewModel;
import app.prefs.SharedPrefsUtils;
import app.splash.ConsentActivity;
import app.splash.IntroClickListener;

import com.lannero.drinkwaterreminder.R;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * First-run intro: gender, weight with its unit, wake-up and sleep times. Finishing writes the
 * first userData row (IntroClickListener) and goes on to the permission step.
 */
public class IntroActivity extends ConsentActivity {
    /**
     * Both fields hold the same AppSettings instance, assigned together in onCreate.
     */
    public AppSettings settings;
    public AppSettings preferences;
    public SettingsViewModel statsManager;
    public final List<AppCompatButton> genderButtons = new ArrayList<>();
    public NumberPicker weightPicker;
    public NumberPicker unitPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = preferences = AppSettings.getInstance(this);
        // The locale is applied before setContentView so the inflated layout uses the chosen
        // language.
        ReminderUtils.setAppLocale(this, settings.getLanguageOption());
        setContentView(R.layout.activity_intro);
        statsManager = new ViewModelProvider(this).get(SettingsViewModel.class);

        // List order gives each button its gender number, because updateSelection matches index i
        // against getGender(): male is 0 and female is 1.
        genderButtons.add(findViewById(R.id.maleButton));
        genderButtons.add(findViewById(R.id.femaleButton));
        for (AppCompatButton button : genderButtons) {
            button.setOnClickListener(new IntroClickListener(this, 0));
        }
        // Draws the stored gender before the user clicks anything.
        updateSelection();

        // Unit picker: 1 = kg / ml, 2 = lbs / fl oz; the weight range follows the unit.
        unitPicker = findViewById(R.id.unit_picker);
        // The range is set before the labels and the value, so the two labels line up with values
        // 1 and 2.
        unitPicker.setMinValue(1);
        unitPicker.setMaxValue(2);
        unitPicker.setDisplayedValues(new String[]{"kg", "lbs"});
        unitPicker.setValue(settings.isMetric() ? 1 : 2);
        weightPicker = findViewById(R.id.weight_picker);
        // The metric range of 10 to 300 corresponds to stored values 10000 to 300000, which
        // convertWeight turns into the imperial range.
        weightPicker.setMinValue(settings.isMetric() ? 10 : settings.convertWeight(10000));
        weightPicker.setMaxValue(settings.isMetric() ? 300 : settings.convertWeight(300000));
        // The value is set only after the range, so it is placed within the current unit's bounds.
        weightPicker.setValue(settings.getWeight());
        unitPicker.setOnValueChangedListener(new MultiPurposeHolder(16, this));
        // Stores weight_value in grams: metric 70 becomes 70000, and imperial 150 becomes
        // Math.round(150 × 453.592) = 68039.
        weightPicker.setOnValueChangedListener((picker, oldValue, newValue) -> SharedPrefsUtils.putInt(settings.prefs,
                "weight_value", settings.isMetric() ? newValue * 1000 : Math.round(newValue * 453.592f)));

        findViewById(R.id.wake_up_time).setOnClickListener(new IntroClickListener(this, 3));
        findViewById(R.id.sleep_time).setOnClickListener(new IntroClickListener(this, 2));
        // Fills both time fields from settings before the user taps them.
        updateTimes();
        findViewById(R.id.intro_finish).setOnClickListener(new IntroClickListener(this, 1));
    }

    /** Marks the button of the stored gender as the selected one. */
    public final void updateSelection() {
        int gender = settings.getGender();
        for (int i = 0; i < genderButtons.size(); i++) {
            AppCompatButton button = genderButtons.get(i);
            button.setSelected(i == gender);
            button.setAlpha(i == gender ? 1.0f : 0.5f);
            // Besides selection and alpha, the tag holds a Boolean telling whether this button is
            // the chosen one.
            button.setTag(i == gender);
        }
    }

    /** Shows the stored wake-up and sleep times. */
    public final void updateTimes() {
        ((TextView) findViewById(R.id.wake_up_time)).setText(ReminderUtils.formatCalendarTime(this, settings.getStartTime()));
        ((TextView) findViewById(R.id.sleep_time)).setText(ReminderUtils.formatCalendarTime(this, settings.getEndTime()));
    }

    /** The intro is done: the permission step, or the main screen when nothing is left to ask. */
    public final void finishIntro() {
        // When every permission is already granted, the permission step is skipped.
        Class<?> next = PermissionChecker.hasPermissions(this) ? MainActivity.class : PermissionsActivity.class;
        startActivity(new Intent(this, next));
        // finish() removes the intro from the back stack, so Back does not return to it.
        finish();
    }
}
