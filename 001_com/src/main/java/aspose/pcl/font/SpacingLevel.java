/*
 * Spacing levels keyed by signed value from -5 to 3; no level uses -1 or 1, so EnumRegistry
 * returns null for those ids.
 */
package aspose.pcl.font;

/**
 * The Spacing dimension/weighting
 */
public enum SpacingLevel
{
    ULTRA_COMPRESSED(-5, "ULTRA COMPRESSED"),
    EXTRA_COMPRESSED(-4, "EXTRA COMPRESSED"),
    COMPRESSED(-3, "ULTRA COMPRESSED"),
    CONDENSED(-2, "CONDENSED"),
    NORMAL(0, "NORMAL"),
    EXPANDED(2, "EXPANDED"),
    EXTRA_EXPANDED(3, "EXTRA_EXPANDED");

    private int value;

    SpacingLevel(int value, String description)
    {
        this.value = value;
    }

    public final int getValue()
    {
        return value;
    }
}
