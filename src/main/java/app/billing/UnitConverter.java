package app.billing;

/**
 * Weight conversion of the stored grams ("weight_value") to pounds.
 */
public final class UnitConverter {
    private UnitConverter() {}

    /**
     * 453.592 grams per pound, rounded to the nearest: 68000 g gives 150.
     */
    public static int convertWeight(int grams) {
        return Math.round(grams / 453.592f);
    }
}
