package app.model;

/**
 * One row of the beverages table; resourceID is the position in R.array.hydration_scale_names.
 */
public class BeverageItem {
    public int id;
    public String name;
    public int hydrationIndex;
    public int resourceID;

    /**
     * Argument order differs from the fields and columns: name comes last.
     */
    public BeverageItem(int id, int hydrationIndex, int resourceID, String name) {
        this.id = id;
        this.hydrationIndex = hydrationIndex;
        this.resourceID = resourceID;
        this.name = name;
    }
}
