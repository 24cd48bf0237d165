/*
 * Shows the profile settings screen: it inflates the layout, fills the unit, weight and gender
 * texts from the AppSettings singleton, and gives each row a ProfileSettingsClickListener whose
 * type code picks the dialog or screen that opens. While started, the fragment is registered on
 * the EventBus. update() rewrites the same three texts when a matching SettingsEvent arrives, so
 * onCreateView must have bound those views before any event is handled.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lannero.drinkwaterreminder.R;

import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

import app.billing.AppSettings;
import app.billing.ReminderUtils;
import app.billing.EventBus;
import app.model.SettingsEvent;

public class ProfileSettingsFragment extends Fragment implements Observer {

    /**
     * Shared AppSettings instance, read when the view is built and again in update() so the texts
     * show the stored values.
     */
    public AppSettings settingsManager;

    /**
     * Assigned in onStart, so it is null before the first start; onStop calls deleteObserver on it
     * and relies on onStart having run.
     */
    public EventBus settingsNotifier;

    /**
     * Bound in onCreateView and rewritten in update(), which assumes they are already set.
     */
    public TextView unitsValue, weightValue, genderValue ;
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.drinks_fragment_profile, container, false);
        settingsManager = AppSettings.getInstance(view.getContext());

        // gender
        LinearLayout gender = view.findViewById(R.id.currently_selected_gender);
        // The type codes here decide which dialog ProfileSettingsClickListener opens. They follow that
        // listener's switch, not the names of the views.
        gender.setOnClickListener(new ProfileSettingsClickListener(this, 0));
        // cupsize
        LinearLayout cupsize = view.findViewById(R.id.cup_size);
        // In the listener's switch, code 3 opens CustomGlassDialog and code 5 below opens
        // UnitsDialog.
        cupsize.setOnClickListener(new ProfileSettingsClickListener(this, 3));
        // quantity
        LinearLayout quantity = view.findViewById(R.id.liquid_quantity);
        quantity.setOnClickListener(new ProfileSettingsClickListener(this, 5));
        unitsValue = view.findViewById(R.id.currently_selected_quantity);
        String unitInfo = getString(R.string.quantity_total)
                + " "
                +ReminderUtils.getUnitLabel(getContext(), 0);
        unitsValue.setText(unitInfo);
        // weight
        LinearLayout weight = view.findViewById(R.id.user_weight);
        // Code 6 opens WeightDialog.
        weight.setOnClickListener(new ProfileSettingsClickListener(this, 6));
        weightValue = view.findViewById(R.id.currently_selected_weight);
        // The weight is formatted with the default locale and the unit label follows it with no
        // space, so a weight of 70 shows the weight text, a space, then 70 joined to the label.
        String weightInfo = getString(R.string.weight_set)
                + " "
                + String.format(Locale.getDefault(),"%d", settingsManager.getWeight())
                + ReminderUtils.getUnitLabel(getContext(), 1);
        weightValue.setText(weightInfo);
        // age
        LinearLayout age = view.findViewById(R.id.user_age_scroll);
        // Code 1 opens GenderDialog, while the gender row above uses code 0, which opens
        // QuantityEditDialog.
        age.setOnClickListener(new ProfileSettingsClickListener(this, 1));
        genderValue = view.findViewById(R.id.currently_selected_age);

        String genderInfo;
        // Gender value 0 gives the male label; every other value gives the female label.
        if (settingsManager.getGender() == 0) {
            genderInfo = getString(R.string.age_label_male);
        } else {
            genderInfo = getString(R.string.age_label_female);
        }
        genderValue.setText(genderInfo);

        // daily steps, locked unless premium
        LinearLayout steps = view.findViewById(R.id.daily_steps);
        // Code 7 matches no case in the listener, so it reaches the default branch and opens
        // WidgetSettingsFragment through MultiPurposeHolder whether or not the user is premium;
        // the premium check only changes the icon.
        steps.setOnClickListener(new ProfileSettingsClickListener(this, 7));
        TextView stepsTextView = view.findViewById(R.id.daily_steps_item);
        if (settingsManager.isPremium()) {
            // Zero resource ids clear all compound drawables, so a premium user sees no lock;
            // otherwise the lock is drawn in the right-hand slot.
            stepsTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            stepsTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_lock, 0);
        }

        // language
        LinearLayout language = view.findViewById(R.id.application_language);
        language.setOnClickListener(new ProfileSettingsClickListener(this, 2));
        // cup size
        LinearLayout cupSize = view.findViewById(R.id.cup_size_option);
        // Code 4 opens CupSizeDialog; the language row above uses code 2 for LanguageDialog.
        cupSize.setOnClickListener(new ProfileSettingsClickListener(this, 4));
        return view;
    }

    /*
    * Register the settingsNotifier to the fragment in order to receive updates
    * */
    @Override
    public final void onStart() {
        super.onStart();
        settingsNotifier = EventBus.getInstance();
        settingsNotifier.addObserver(this);
    }

    /*
    * remove listener from fragment
    * */
    @Override
    public final void onStop() {
        settingsNotifier.deleteObserver(this);
        super.onStop();
    }

    /**
     * arg must be a SettingsEvent or the cast throws ClassCastException; actions that match no
     * case leave the texts unchanged.
     */
    @Override
    public final void update(Observable o, Object arg) {

        // available options
        switch (((SettingsEvent)arg).action) {
            case "com.lannero.drinkwaterreminder.util.SETTINGS_UNITS_STATE_CHANGED" :
                String unitInfo = getString(R.string.quantity_total)
                        + " "
                        +ReminderUtils.getUnitLabel(getContext(), 0);
                unitsValue.setText(unitInfo);
                // falls through: the weight text shows the unit as well
            case "com.lannero.drinkwaterreminder.util.SETTINGS_WEIGHT_STATE_CHANGED" :
                String weightInfo = getString(R.string.weight_set)
                        + " " + String.format(Locale.getDefault(),"%d", settingsManager.getWeight())
                        + ReminderUtils.getUnitLabel(getContext(), 1);
                weightValue.setText(weightInfo);
                break;
            case "com.lannero.drinkwaterreminder.util.SETTINGS_GENDER_STATE_CHANGED" :
                String genderInfo;
                if (settingsManager.getGender() == 0) {
                    genderInfo = getString(R.string.age_label_male);
                } else {
                    genderInfo = getString(R.string.age_label_female);
                }
                genderValue.setText(genderInfo);
                break;
        }
    }

}
