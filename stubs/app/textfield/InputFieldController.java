// Stand-in for app.textfield.InputFieldController: material TextInputLayout's dropdown-menu end-icon delegate (a
// library internal the app's code names; not served under this name). Compile stand-in with only the members
// called (FocusChangeListener kind 3).
package app.textfield;

public class InputFieldController {
    public boolean focused;
    public boolean touched;

    public void refreshState() {
    }

    public void setChecked(boolean checked) {
    }
}
