// Stand-in for app.textfield.EditTextHolder: material TextInputLayout's clear-text end-icon delegate (a library
// internal the app's code names; not served under this name). Compile stand-in with only the members called
// (FocusChangeListener kind 2).
package app.textfield;

public class EditTextHolder {
    public void updateIconVisibility(boolean visible) {
    }

    public boolean shouldShowIcon() {
        return false;
    }
}
