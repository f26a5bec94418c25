package aspose.pcl.font;

/**
 * The superscript or subscript position
 * of text alignment
 */
public enum ScriptPosition
{
    /**
     * The offset doubles as the EnumRegistry key and must stay unique.
     */
    SUPERIOR(1, "Superior"),
    NORMAL(0, "Normal"),
    INFERIOR(-1, "Inferior");

    private int offset;

    ScriptPosition(int offset, String description)
    {
        this.offset = offset;
    }

    public final int getOffset()
    {
        return offset;
    }

}
