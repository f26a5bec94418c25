package aspose.pcl.drawing;

/**
 * User defined patterns defines a rectangle of pixels which can be tiled
 * (repeated indefinitely) over the area using the current color and colorspace.
 */
public class UserDefinedPattern extends Pattern2
{
    /**
     * Every constructor uses the PCL_USER_DEFINED fill pattern. Size, depth and data go to
     * Pattern2 unchecked.
     */
    public UserDefinedPattern()
    {
        super(FillPattern.PCL_USER_DEFINED);
    }


    public UserDefinedPattern(int width, int height, int depth)
    {
        super(FillPattern.PCL_USER_DEFINED, width, height, depth);
    }

    public UserDefinedPattern(int width, int height, int depth, byte[] data)
    {
        super(FillPattern.PCL_USER_DEFINED, width, height, depth, data);
    }

}
