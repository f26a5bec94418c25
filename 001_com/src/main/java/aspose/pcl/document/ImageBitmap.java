/*
 * Specializes Bitmap without adding any state. Each override returns or sets the same inherited
 * field as the base method, and marking them final stops any further overriding.
 */
package aspose.pcl.document;

public final class ImageBitmap extends Bitmap {

    /**
     * @param width  Bitmap's width
     * @param height Bitmap's height
     * @param data   Bitmaps data as byte array
     */
    public ImageBitmap(int width, int height, byte[] data) {
        super(width, height, data);
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final byte[] getData() {
        return this.data;
    }

    @Override
    public final boolean isInverted() {
        return this.inverted;
    }

    @Override
    public final void setInverted(boolean value) {
        this.inverted = value;
    }

    @Override
    public final ImageEncoding getEncoding() {
        return this.encoding;
    }

    @Override
    public final void setEncoding(ImageEncoding value) {
        this.encoding = value;
    }
}
