// Stand-in for appcompat.LanguageTagConverter: a library-internal class that the library pieces in the app's sources name (not served here). Compile stand-in with only the members the app's code uses.
package appcompat;

public class LanguageTagConverter {
    public static <R> R forLanguageTags(Object... a) { return null; }
}
