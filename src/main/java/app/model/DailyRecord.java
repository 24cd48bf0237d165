package app.model;

import java.util.Date;

/**
 * One day of the dailyLogs table: the amount drunk that day (column value) and the target in force
 * (column drinkTarget).
 */
public class DailyRecord {
    public int id;
    public Date date;
    public int amount;
    public int goal;

    /**
     * id 0 marks a row not yet inserted; the insert turns it into NULL so SQLite assigns the key.
     */
    public DailyRecord(int id, Date date, int amount, int goal) {
        this.id = id;
        this.date = date;
        this.amount = amount;
        this.goal = goal;
    }

    /** A new row; id 0 lets the database assign one. */
    public DailyRecord(Date date, int amount, int goal) {
        this(0, date, amount, goal);
    }
}
