/*
 * Routes clicks for several unrelated views through one listener: the integer action fixed at
 * construction picks a branch, and the branch casts target to the type that branch needs. A
 * listener built with an action and a target of a different type fails with ClassCastException
 * only when the view is clicked, not when it is built. Depending on the action, it opens a picker
 * dialog, clears or resets input widgets, toggles password masking, expands a section, routes the
 * splash screen onward, or opens the pro upgrade and logs an analytics event.
 */
package app.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.lannero.drinkwaterreminder.activity.MainActivity;
import com.lannero.drinkwaterreminder.activity.SplashActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.dialogs.GlassPickerDialog;
import app.analytics.FirebaseHelper;
import app.ui2.BeverageViewHolder;
import app.widgets.EditTextHolder;
import app.widgets.ExpandableSection;
import app.widgets.InputFieldController;
import app.widgets.PasswordField;

public final class ClickActionListener implements View.OnClickListener {
    public final int action;
    /**
     * Holds no fixed type: each case casts it, so the object passed in must match what the chosen
     * action expects.
     */
    public final Object target;

    public ClickActionListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                DashboardFragment fragment = (DashboardFragment) this.target;
                // getActivity() is null while the fragment is detached, and then no dialog is shown.
                if (fragment.getActivity() != null)
                    new GlassPickerDialog().show(fragment.getActivity().getSupportFragmentManager(), null);

                break;
            case 1:
                ((com.google.android.material.datepicker.k_2) this.target).X();
                throw null;
            case 2:
                EditTextHolder holder;
                // With no edit text attached, nothing is cleared and onTextCleared is not called.
                if ((holder = (EditTextHolder) this.target).editText != null) {
                    Editable text;
                    // A null Editable skips the clear, but the holder is still told the text was
                    // cleared.
                    if ((text = holder.editText.getText()) != null) {
                        text.clear();
                    }
                    holder.onTextCleared();
                }
                break;
            case 3:
                ((InputFieldController) this.target).resetState();
                break;
            case 4:
                PasswordField passwordField;
                if ((passwordField = (PasswordField) this.target).textView != null) {
                    // The cursor end is read before the masking changes, so it can be put back
                    // afterward; a value below zero means there is no selection, and then nothing
                    // is restored.
                    int cursorPosition = passwordField.textView.getSelectionEnd();
                    // Masked text becomes plain when the transformation is removed; anything else,
                    // including no transformation, becomes masked, so each click flips the state.
                    if (passwordField.textView != null && passwordField.textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        passwordField.textView.setTransformationMethod(null);
                    } else {
                        passwordField.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (cursorPosition >= 0) {
                        passwordField.textView.setSelection(cursorPosition);
                    }

                    passwordField.onVisibilityToggled();
                }
                break;
            case 5:
                ExpandableSection section = (ExpandableSection) this.target;
                // The header's own click handling runs first, then the animator toggles the
                // section whether or not a header target exists.
                if (section.header.clickTarget != null) {
                    section.header.clickTarget.callOnClick();
                }
                section.animator.toggle();
                break;
            case 6:
                SplashActivity activity = (SplashActivity) this.target;
                // Once setup is complete, the splash moves on to the main screen; otherwise it
                // opens setup.
                if (activity.hasCompletedSetup()) {
                    activity.goToMain();
                } else {
                    activity.goToSetup();
                }
                break;
            default:
                // Any action value other than 0 to 6 lands here, so the target must then be a
                // BeverageViewHolder whose view sits inside a MainActivity.
                BeverageViewHolder viewHolder = (BeverageViewHolder) this.target;
                ((MainActivity) viewHolder.itemView.getContext()).openProUpgrade(0);
                // The analytics event tags the click with feature "beverages" so pro clicks can be
                // told apart by source.
                FirebaseAnalytics analytics = FirebaseHelper.getAnalytics();
                Bundle bundle = new Bundle();
                bundle.putString("feature", "beverages");
                analytics.logEvent("pro_feature_clicked", bundle);
                break;
        }
    }
}
