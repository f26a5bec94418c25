/*
 * A two-entry palette, white then black, reporting 1 bit per pixel. setColors stores the given
 * array itself, while clone copies the colors into a new instance through copyTo.
 */
package aspose.pcl.encoder;

import aspose.pcl.document.Color2;

/**
 * The palette for the monochrome display mode.
 */
public final class MonochromePalette extends Palette
{
    private Color2[] colors = { new Color2(255, 255, 255), new Color2(0, 0 ,0) };

    @Override
    public final Color2[] getColors()
    {
        return this.colors;
    }

    @Override
    public final void setColors(Color2[] argValue)
    {
        this.colors = argValue;
    }

    @Override
    public final int getBitsPerPixel()
    {
        return 1;
    }

    @Override
    public final Object clone()
    {
        MonochromePalette temp = new MonochromePalette();
        this.copyTo(temp);
        return temp;
    }
}
