package aspose.pcl.font;

/**
 * The serif and style for a font
 */
public enum SerifStyle
{
    /**
     * EnumRegistry keys these by ordinal, so reordering constants changes decoded ids.
     */
    SANS_SERIF_SQUARE,
    SANS_SERIF_ROUND,
    SERIF_LINE,
    SERIF_TRIANGLE,
    SERIF_SWATH,
    SERIF_BLOCK,
    SERIF_BRACKET,
    ROUNDED_BRACKET,
    FLAIR_SERIF,
    SCRIPT_NON_CONNECTING,
    SCRIPT_JOINING
}
