package aspose.pcl.drawing;

/**
 * Indicates the rule used when filling or intersecting geometry.
 */

public enum FillRule
{
    /**
     * Insider/outsider alternation.
     */
    evenodd,

    /**
     * Non-zero winding rule.
     */
    winding;

    /**
     * Clone values
     *
     * @return clone of values
     */
    public static FillRule[] copyValues()
    {
        // Returns a separate array; changing it does not affect the enum constants.
        return values().clone();
    }
}
