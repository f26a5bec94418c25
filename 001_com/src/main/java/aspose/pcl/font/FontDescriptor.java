package aspose.pcl.font;

/**
 * The base class for
 * descriptor of all font formats
 */
public class FontDescriptor
{
    /**
     * The font additional settings
     */
    private FontFormat format;

    /**
     * Every other property starts at zero or null until its setter runs.
     */
    public FontDescriptor(FontFormat format)
    {
        this.format = format;
    }

    /**
     * The font settings
     */
    public final FontFormat getFormat()
    {
        return format;
    }

    /**
     * The font posture
     */
    private ItalicStyle posture;

    public final ItalicStyle getPosture()
    {
        return posture;
    }

    public final void setPosture(ItalicStyle value)
    {
        posture = value;
    }

    /**
     * The font pitch by the character cell width
     */
    private short pitch;

    public final short getPitch()
    {
        return pitch;
    }

    /**
     * Setters store values as given and do not check ranges.
     */
    public final void setPitch(short value)
    {
        pitch = value;
    }

    /**
     * The font height by the character point size
     */
    private short height;

    public final short getHeight()
    {
        return height;
    }

    public final void setHeight(short value)
    {
        height = value;
    }

    /**
     * The font character width for proportional fonts
     */
    private short width;

    public final short getWidth()
    {
        return width;
    }

    public final void setWidth(short value)
    {
        width = value;
    }

    /**
     * Specifies the spacing setting for a font
     */
    private boolean proportional;

    public final boolean isProportional()
    {
        return proportional;
    }

    public final void setProportional(boolean value)
    {
        proportional = value;
    }

    /**
     * Specifies the style weight of the font
     */
    private short strokeWeight;

    /**
     * The raw short value; nothing here keeps it in sync with the StrokeWeight enum held in
     * weight.
     */
    public final short getStrokeWeight()
    {
        return strokeWeight;
    }

    public final void setStrokeWeight(short value)
    {
        strokeWeight = value;
    }

    /**
     * The font typeface family setting
     */
    private short typefaceFamily;

    public final short getTypefaceFamily()
    {
        return typefaceFamily;
    }

    public final void setTypefaceFamily(short value)
    {
        typefaceFamily = value;
    }

    /**
     * The font stroke weight
     */
    private StrokeWeight weight;

    public final StrokeWeight getWeight()
    {
        return weight;
    }

    /**
     * Independent of strokeWeight; setting one leaves the other unchanged.
     */
    public final void setWeight(StrokeWeight value)
    {
        weight = value;
    }

    /**
     * The font name
     */
    private String fontName;

    public final String getFontName()
    {
        return fontName;
    }

    public final void setFontName(String value)
    {
        fontName = value;
    }

    /**
     * The font symbols set code
     */
    private short symbolSetCode;

    public final short getSymbolSetCode()
    {
        return symbolSetCode;
    }

    /**
     * Stored as a raw code; EnumRegistry.getSymbolSet maps it and returns null for unknown codes.
     */
    public final void setSymbolSetCode(short value)
    {
        symbolSetCode = value;
    }

    /**
     * The font character margin
     */
    private short characterMargin;

    public final short getCharacterMargin()
    {
        return characterMargin;
    }

    public final void setCharacterMargin(short value)
    {
        characterMargin = value;
    }

    /**
     * The font description
     */
    private String description;

    public final String getDescription()
    {
        return description;
    }

    public final void setDescription(String value)
    {
        description = value;
    }
}
