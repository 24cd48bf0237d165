/*
 * Holds thirteen int IDs in a fixed order in one public static array.
 */
package app.theme;

public abstract class LayoutAttributeIds {
    public static final int[] attrs = {
            16843071,
            16843072,
            2130968744,
            2130968745,
            2130968746,
            2130968748,
            2130968749,
            2130968750,
            2130968923,
            2130968924,
            2130968926,
            2130968927,
            2130968929
    };
}
