/*
 * Extends Bitmap with an integer mask value. Its `clone` goes through a private constructor that
 * carries over the color, and then copies the pattern and bitmap fields.
 */
package aspose.pcl.document;

public final class MaskBitmap extends Bitmap {
    private int maskValue;
    public MaskBitmap(int maskValue, int width, int height, byte[] data) {
        super(width, height, data);
        this.maskValue = maskValue;
    }

    @Override
    public final Object clone() {
        MaskBitmap bitmap = new MaskBitmap(maskValue, width, height, data, color);
        // `copyBitmapTo` replaces the color set by the private constructor with a clone whenever
        // the color is non-null. It also copies the data array, so the clone does not share bytes.
        super.copyBitmapTo(bitmap);
        return bitmap;
    }

    private MaskBitmap(int maskValue, int width, int height, byte[] data, Color2 color) {
        super(width, height, data);
        this.maskValue = maskValue;
        setColor(color);
    }
}
