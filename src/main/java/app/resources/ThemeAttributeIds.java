/*
 * One public static array holding two int IDs in fixed order.
 */
package app.resources;

public abstract class ThemeAttributeIds {
    public static final int[] attrs = {
            2130969681,
            2130969830
    };
}
