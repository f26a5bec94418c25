package aspose.pcl.drawing;

/**
 * Specifies the directions used to describe scan lines.
 */
public enum Direction
{
    RIGHT,

    DOWN,

    LEFT,

    UP;

    /**
     * Clone values
     *
     * @return clone of values
     */
    public static Direction[] copyValues()
    {
        // Returns a separate array, so changing it leaves the enum untouched.
        return values().clone();
    }
}
