/*
 * PCL font formats, each with a numeric format id that EnumRegistry keys on, a header size and a
 * scaling type. Both bitmap formats share header size 4, and the two Intellifont formats share 10.
 */
package aspose.pcl.font;

/**
 * The PCL font format
 */
public enum FontFormat
{
    BITMAP(0, 4, "PCL Bitmap", -1, 0),
    BITMAP_WITH_RESOLUTION(20, 4, "Resolution-Specified Bitmap", -1, 0),
    INTELLIFONT_BOUND(10, 10, "Intellifont Bound Scalable", -1, -1),
    INTELLIFONT_UNBOUND(11, 10, "Intellifont Unbound Scalable", -1, -1),
    TRUE_TYPE(15, 15, "TrueType Scalable (bound or unbound)", -1, 1),
    UNIVERSAL(16, 16, "Universal Scalable (bound or unbound)", -1, -1),
    /**
     * PCL_XL reports -1 for both format id and header size, so it registers under key -1.
     */
    PCL_XL(-1, -1, "", 0, -1);

    private int formatId;
    private int headerSize;
    private int scalingType;

    FontFormat(int format, int headerSize, String description, int intsize, int scalingType)
    {
        this.formatId = format;
        this.headerSize = headerSize;
        this.scalingType = scalingType;
    }

    public final int getFormatId()
    {
        return formatId;
    }

    public final int getHeaderSize()
    {
        return headerSize;
    }

    public final int getScalingType()
    {
        return scalingType;
    }
}
