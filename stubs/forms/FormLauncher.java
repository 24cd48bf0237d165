// Stand-in for forms.FormLauncher: a library-internal class that the library pieces in the app's sources name (not served here). Compile stand-in with only the members the app's code uses.
package forms;

public class FormLauncher {
    public static forms.FormOptions DEFAULT_OPTIONS;
    public static <R> R launch(Object... a) { return null; }
}
