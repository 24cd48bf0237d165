// Stand-in for app.widgets.ExpandableSection: a library-internal class under an app name (tap-target prompt view's
// accessibility click; ClickActionListener kind 5, no caller in the project). Compile stand-in with only the members the app's code uses.
package app.widgets;

import android.view.View;

public class ExpandableSection {
    public Header header = new Header();
    public Animator animator = new Animator();

    public static class Header {
        public View clickTarget;
    }

    public static class Animator {
        public void toggle() { }
    }
}
