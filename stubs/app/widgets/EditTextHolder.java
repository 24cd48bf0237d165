// Stand-in for app.widgets.EditTextHolder: a library-internal class under an app name (material TextInputLayout's
// clear-text end icon delegate; ClickActionListener kind 2, no caller in the project). Compile stand-in with only the members the app's code uses.
package app.widgets;

import android.widget.EditText;

public class EditTextHolder {
    public EditText editText;

    public void onTextCleared() { }
}
