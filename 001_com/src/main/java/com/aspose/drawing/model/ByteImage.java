package com.aspose.drawing.model;

import com.aspose.ms.System.Drawing.RectangleF;

/**
 * Byte array image.
 * <p>&nbsp;</p>
 */
public final class ByteImage extends ImageBase {
    /**
     * Constructs new image from byte array that contains image data.
     * @param data Byte array that represents image data.
     */
    public ByteImage(byte[] data) {
        this(data, 0);
    }

    /**
     * Constructs new image from byte array that contains image data.
     * @param data Byte array that represents image data.
     * @param page Page index of multipage images, page 0 is only for single page images.
     */
    public ByteImage(byte[] data, int page) {
        super(2);
        // The array is kept by reference, not copied, so later changes by the caller show through
        // getData().
        this.data = data;
        settings = new Matrix();
        // The page index is stored as the frame index; the one-argument constructor passes page 0.
        frameIndex = page;
    }

    private byte[] data;

    /**
     * Gets byte array that represents image as byte array.
     * <p>&nbsp;</p>
     */
    public byte[] getData() {return data;}

    /**
     * Starts at the lowest finite float, so any real value compares above it.
     */
    private float minValue = -Float.MAX_VALUE;

    public float getMinValue() {
        return minValue;
    }

    /**
     * Not supported.
     */
    public Color2[] getOverlays() {return null;}

    private RectangleF palette = RectangleF.EMPTY.copy();

    /**
     * Not supported.
     */
    public RectangleF getPalette() {return palette;}

}
