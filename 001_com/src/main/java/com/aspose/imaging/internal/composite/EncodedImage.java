/*
 * Holds a byte array alongside a rendered image: the bytes can be copied out or written to a
 * stream, and the image turned into a BufferedImage.
 */
package com.aspose.imaging.internal.composite;

import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.IOException;
import java.io.OutputStream;

public class EncodedImage {
    private byte data[] = null;
    private RenderedImage image = null;


    EncodedImage(byte[] data, RenderedImage image) {
        this.data = data;
        this.image = image;
    }

    public byte[] getData() {
        // Returns a clone so callers cannot change the stored array.
        return data.clone();
    }

    public BufferedImage toBufferedImage() {
        // copyData(null) makes a new raster, so the result shares no pixels with the stored image;
        // the raster is declared not premultiplied.
        return new BufferedImage(image.getColorModel(), image.copyData(null), false, null);
    }

    public void writeTo(OutputStream stream) throws IOException {
        stream.write(data, 0, data.length);
    }
}
