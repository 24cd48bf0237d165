package app.ui;

import app.dialogs.CupSizeDialog;
import app.dialogs.CustomGlassDialog;
import app.dialogs.GenderDialog;
import app.dialogs.LanguageDialog;
import app.dialogs.QuantityEditDialog;
import app.dialogs.UnitsDialog;
import app.dialogs.WeightDialog;
import app.dispatch.MultiPurposeHolder;

import android.view.View;

/**
 * Listener that handles the clicks on the profile section settings and instructs the creation
 * of corresponding setting dialog(the setting is given in the constructor)
 * **/
public final class ProfileSettingsClickListener implements View.OnClickListener {

    public final int type;
    public final ProfileSettingsFragment fragment;

    // constructor
    public ProfileSettingsClickListener(ProfileSettingsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    // Do the thing depending on the type of the setting
    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: // quantity per serving
                // make sure this is not done in a transient state
                if (fragment.getActivity() != null) {
                    // The dialogs go to the activity's fragment manager, so they belong to the
                    // activity rather than to this fragment.
                    new QuantityEditDialog().show(fragment.getActivity().getSupportFragmentManager(), null);
                }
                break;
            case 1: // gender
                // make sure this is not done in a transient state
                if (fragment.getActivity() != null) {
                    new GenderDialog().show(fragment.getActivity().getSupportFragmentManager(), null);
                }
                break;
            case 2: // language
                // make sure this is not done in a transient state
                if (fragment.getActivity() != null) {
                    new LanguageDialog().show(fragment.getActivity().getSupportFragmentManager(), null);
                }
                break;
            case 3: // custom glass volume
                // make sure this is not done in a transient state
                if (fragment.getActivity() != null) {
                    new CustomGlassDialog().show(fragment.getActivity().getSupportFragmentManager(), null);
                }
                break;
            case 4: // cup size
                // make sure this is not done in a transient state
                if (fragment.getActivity() != null) {
                    new CupSizeDialog().show(fragment.getActivity().getSupportFragmentManager(), null);
                }
                break;
            case 5: // units
                // make sure this is not done in a transient state
                if (fragment.getActivity() != null) {
                    new UnitsDialog().show(fragment.getActivity().getSupportFragmentManager(), null);
                }
                break;
            case 6: // weight
                // make sure this is not done in a transient state
                if (fragment.getActivity() != null) {
                    new WeightDialog().show(fragment.getActivity().getSupportFragmentManager(), null);
                }
                break;
            default: // widget settings screen
                // make sure this is not done in a transient state
                if (fragment.getActivity() != null) {
                    // The default case covers code 7, the daily steps row, and any other unknown
                    // code.
                    new MultiPurposeHolder(fragment.getActivity()).showFragment(WidgetSettingsFragment.class, true);
                }
                break;
        }
    }
}
