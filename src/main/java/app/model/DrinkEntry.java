package app.model;

import java.util.Date;

/**
 * One drink of the drinkLogs table: when, how much (ml) and which beverage (1-based id).
 */
public class DrinkEntry {
    public int id;
    public Date time;
    public int quantity;
    public int beverage;

    /**
     * The insert never stores id 0 in beverages, so a beverage of 0 points at no row.
     */
    public DrinkEntry(int id, Date time, int quantity, int beverage) {
        this.id = id;
        this.time = time;
        this.quantity = quantity;
        this.beverage = beverage;
    }

    /** A new row; id 0 lets the database assign one. */
    public DrinkEntry(Date time, int quantity, int beverage) {
        this(0, time, quantity, beverage);
    }
}
