package aspose.pcl.font;

/**
 * An abstract class to describe a glyph
 * instance from a font
 */
public abstract class Glyph
{
    /**
     * The Glyph type
     */
    private GlyphType type;

    /**
     * The glyph data
     */
    private byte[] data;

    /**
     * The last written position
     */
    protected int position;

    /**
     * The format argument is not stored here; subclasses receive the same value.
     */
    public Glyph(FontFormat format)
    {
    }

    public final byte[] getData()
    {
        return data;
    }

    public final GlyphType getType()
    {
        return type;
    }

    public final void setType(GlyphType type)
    {
        this.type = type;
    }

    public final void setData(byte[] data)
    {
        this.data = data;
    }

    public final int getPosition()
    {
        return position;
    }

    /**
     * Subclasses compare this against their own size to decide whether a glyph is complete.
     */
    public final void setPosition(int position)
    {
        this.position = position;
    }
}
