// Stand-in for j0.g: the R8-renamed emoji2 EmojiTextViewHelper (emoji2 is not served here). Compile stand-in with only the members the app's code uses.
package j0;

public class g {
    public g(android.widget.TextView view) { }
}
