package aspose.pcl.drawing;

/**
 * Specifies an alignment position.
 */
public enum Alignment
{
    /**
     * Aligned at the beginning.
     */
    BEGIN,

    /**
     * Aligned at the center.
     */
    CENTER,

    /**
     * Aligned at the end.
     */
    END
}
