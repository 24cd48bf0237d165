// Stand-in for appcompat.LanguageTagConverter: a library-internal class that the library pieces of the first commit name (not served here). Compile stand-in with only the members the first commit uses.
package appcompat;

public class LanguageTagConverter {
    public static <R> R forLanguageTags(Object... a) { return null; }
}
