// Stand-in for z4.g: Kotlin's collections helper (arrayListOf) under its R8 name (the stdlib is
// served, this name is not). PlanCardsFragment builds its card lists with it.
package z4;

import java.util.ArrayList;
import java.util.Arrays;

public class g {
    /** arrayListOf(elements). */
    public static ArrayList Y(Object[] elements) {
        return new ArrayList(Arrays.asList(elements));
    }
}
