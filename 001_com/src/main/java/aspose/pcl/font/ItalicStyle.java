package aspose.pcl.font;

/**
 * The enum describing the italic posture
 */
public enum ItalicStyle
{
    /**
     * EnumRegistry keys these by ordinal, so declaration order defines the id.
     */
    UPRIGHT,
    ITALIC,
    ALTERNATE_ITALIC,
    RESERVED
}
