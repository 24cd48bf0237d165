// Stand-in for app.widgets.InputFieldController: a library-internal class under an app name (material TextInputLayout's
// dropdown end icon delegate; ClickActionListener kind 3, no caller in the project). Compile stand-in with only the members the app's code uses.
package app.widgets;

public class InputFieldController {
    public void resetState() { }
}
