// Stand-in for app.widgets.PasswordField: a library-internal class under an app name (material TextInputLayout's
// password toggle end icon delegate; ClickActionListener kind 4, no caller in the project). Compile stand-in with only the members the app's code uses.
package app.widgets;

import android.widget.EditText;

public class PasswordField {
    public EditText textView;

    public void onVisibilityToggled() { }
}
