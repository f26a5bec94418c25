/*
 * Font descriptor for bitmap formats that adds horizontal and vertical resolution fields, both
 * starting at 300.
 */
package aspose.pcl.font;

/**
 * The bitmap font descriptor class
 */
public final class BitmapFontDescriptor extends FontDescriptor
{
    public BitmapFontDescriptor(FontFormat format)
    {
        super(format);
    }

    public short resolutionX = 300;
    public short resolutionY = 300;
}
