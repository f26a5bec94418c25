package aspose.pcl.drawing;

/**
 * Represents the join style of a shape.
 */
public enum JoinStyle
{
    /**
     * Mitered join.
     */
    MITERED(1, 0, 0),
    /**
     * Mitered join that is beveled beyond the miter limit.
     */
    MITERED_BEVELED(2, 0, -1),
    /**
     * Triangular join.
     */
    TRIANGULAR(3, 1, -1),
    /**
     * Round join.
     */
    ROUND(4, 1, 1),
    /**
     * Bevel join.
     */
    BEVELED(5, 2, 2),
    /**
     * No join: The line segments are not connected.
     */
    NO_JOIN(6, 0, 3);

    private int code;
    private int cornerType;
    private int limit;

    /**
     * Returns a copy of all the join styles.
     */
    public static JoinStyle[] allValues() {
        // values() already returns a new array; the extra clone means callers can change the
        // result without affecting the enum constants.
        return values().clone();
    }

    /**
     * The second argument is stored as the corner type. The limit may be negative, as with
     * MITERED_BEVELED and TRIANGULAR (-1).
     */
    JoinStyle(int code, int cap, int limit)
    {
        this.code = code;
        this.cornerType = cap;
        this.limit = limit;
    }

    public final int getCode()
    {
        return code;
    }

    public final int getCornerType()
    {
        return cornerType;
    }

    public final int getLimit()
    {
        return limit;
    }

}
