// Stand-in for an unidentified library-internal click target (not served here): the piece of
// ConfirmClickListener kind 3 that the app never builds calls onClicked() while enabled.
// Compile stand-in with only the members called.
package app.views;

public class ClickHandler {
    public boolean enabled;

    public void onClicked() {
    }
}
