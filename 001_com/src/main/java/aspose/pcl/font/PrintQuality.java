package aspose.pcl.font;

/**
 * The enum of print quality for a font
 */
public enum PrintQuality
{
    /**
     * EnumRegistry keys these by ordinal, so declaration order defines the id.
     */
    DATA_PROCESSING,
    NEAR_LETTER_QUALITY,
    LETTER_QUALITY
}
