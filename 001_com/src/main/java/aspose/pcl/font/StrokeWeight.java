/*
 * Fifteen stroke weights with values from -7 to 7 in steps of one, Medium at 0. EnumRegistry keys
 * them by value, so ids outside that range return null.
 */
package aspose.pcl.font;

/**
 * Enum for describing the font stroke weight
 */
public enum StrokeWeight
{
    ULTRA_THIN(-7, "Ultra Thin"),
    EXTRA_THIN(-6, "Extra Thin"),
    THIN(-5, "Thin"),
    EXTRA_LIGHT(-4, "Extra Light"),
    LIGHT(-3, "Light"),
    DEMI_LIGHT(-2, "Demi Light"),
    SEMI_LIGHT(-1, "Semi Light"),
    Medium(0, "Medium"),
    SEMI_BOLD(1, "Semi Bold"),
    DEMI_BOLD(2, "Demi Bold"),
    BOLD(3, "Bold"),
    EXTRA_BOLD(4, "Extra Bold"),
    BLACK(5, "Black"),
    EXTRA_BLACK(6, "Extra Black"),
    ULTRA_BLACK(7, "Ultra Black");

    private int value;

    StrokeWeight(int value, String description)
    {
        this.value = value;
    }

    public final int getValue()
    {
        return value;
    }
}
