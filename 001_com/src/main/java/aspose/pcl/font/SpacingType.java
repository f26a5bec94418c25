package aspose.pcl.font;

/**
 * Spacing Type specification for a character
 */
public enum SpacingType
{
    /**
     * EnumRegistry keys these by ordinal, so reordering the constants changes how ids decode.
     */
    NORMAL,
    CONDENSED,
    COMPRESSED,
    EXTRA_COMPRESSED,
    ULTRA_COMPRESSED,
    RESERVED,
    EXTENDED,
    EXTRA_EXTENDED
}
