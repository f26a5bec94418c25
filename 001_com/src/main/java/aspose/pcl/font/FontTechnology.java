package aspose.pcl.font;

/**
 The description of the PCL font scaling technology
 */
public enum FontTechnology
{
    TRUE_TYPE(1),
    BITMAP(0xFE);

    private int code;

    FontTechnology(int code)
    {
        this.code = code;
    }

    /**
     * The method for get the
     * font scaling technology value according to the constant
     */
    public static FontTechnology fromCode(int code)
    {
        if (code == TRUE_TYPE.code) return TRUE_TYPE;
        if (code == BITMAP.code) return BITMAP;

        // Throws the JDK exception here, not a PclException, so PclException handlers do not catch
        // it.
        throw new UnsupportedOperationException("Only 1 and 254 Font Scaling Technology are supported, but it is: " + code);
    }
}
