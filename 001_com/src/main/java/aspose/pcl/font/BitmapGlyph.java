/*
 * Glyph for bitmap fonts that records its pixel width and height and judges completion from the
 * inherited write position.
 */
package aspose.pcl.font;

/**
 * The glyph sub-class for
 * the bitmap font
 */
public final class BitmapGlyph extends Glyph
{
    public BitmapGlyph(FontFormat format)
    {
        super(format);
    }

    public short width;
    public short height;

    public final boolean isComplete()
    {
        // Complete only when position equals the last cell index exactly, e.g. width 8 and height
        // 10 give 79.
        if (position == width * height - 1)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
}
