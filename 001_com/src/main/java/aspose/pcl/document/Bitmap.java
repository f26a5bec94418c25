/*
 * Holds raster bitmap data as a tiling pattern: width, height, raw bytes, an inversion flag and an
 * encoding. `copyBitmapTo` fills a target with a separate copy of the bytes, while `clone` keeps
 * the same byte array.
 */
package aspose.pcl.document;

import java.util.Arrays;

public class Bitmap extends TilingPattern {
    protected int width;
    protected int height;
    protected byte[] data;
    protected boolean inverted;
    /**
     * Defaults to BMP until `setEncoding` is called.
     */
    protected ImageEncoding encoding = ImageEncoding.BMP;

    public Bitmap(int width, int height, byte[] data)
    {
        this.width = width;
        this.height = height;
        this.data = data;
    }

    /**
     * Copies the pattern fields through `copyTo`, then makes an independent copy of data, so
     * changes to the copy's bytes do not reach this bitmap. It requires data to be non-null,
     * because `data.length` is read.
     */
    protected final void copyBitmapTo(Bitmap bitmap)
    {
        super.copyTo(bitmap);
        bitmap.width = width;
        bitmap.height = height;
        bitmap.data = Arrays.copyOf(data, data.length);
        bitmap.inverted = inverted;
    }

    @Override
    public Object clone()
    {
        // Passes the same data array to the new bitmap, so both share their pixel bytes.
        Bitmap bitmap = new Bitmap(width, height, data);
        super.copyTo(bitmap);
        bitmap.inverted = inverted;
        return bitmap;
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    public byte[] getData()
    {
        return data;
    }

    public boolean isInverted()
    {
        return inverted;
    }

    public void setInverted(boolean value)
    {
        inverted = value;
    }


    public ImageEncoding getEncoding()
    {
        return encoding;
    }

    public void setEncoding(ImageEncoding value)
    {
        encoding = value;
    }
}
