/**
 * Stand-in for the "piemods" native-code loader injected into the app (not in these sources):
 * it loads nothing; MainActivity.onCreate is written in Java here.
 */
package piemods;

public final class Protect {
    private Protect() {}

    public static void initDcc() {
    }
}
