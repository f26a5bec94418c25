package com.aspose.ms.imagecodecs.bmp;

import java.io.IOException;

import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;

/**
 * Fields of the 40-byte BMP info header. colorCount is derived on read and never written out.
 */
class InfoHeader {
    public int size = 40;      // Header Size
    public int width = 0;         // Width in pixels
    public int height = 0;        // Height in pixels
    public short planes = 1;
    public short bitCount = 0;    // Bits per pixel
    public int colorCount = 0; // Number of colors
    public int compression = BmpConstants.COMPRESSION_RGB;
    public int imageSize = 0;          // Image size in bytes
    public int xPixelsPerMeter = 0;
    public int yPixelsPerMeter = 0;
    public int colorsUsed = 0;    // Number of colors used
    public int colorsImportant = 0;
    public boolean topDown = false; // a negative height in the file: rows run from the top

    public InfoHeader() {
    }

    /**
     * Copies every field into a new header.
     */
    InfoHeader copy() {
		final InfoHeader copy = new InfoHeader();

        copy.bitCount = bitCount;
        copy.planes = planes;
        copy.colorsImportant = colorsImportant;
        copy.colorsUsed = colorsUsed;
        copy.compression = compression;
        copy.imageSize = imageSize;
        copy.colorCount = colorCount;
        copy.height = height;
        copy.topDown = topDown;
        copy.width = width;
        copy.size = size;
        copy.xPixelsPerMeter = xPixelsPerMeter;
		copy.yPixelsPerMeter = yPixelsPerMeter;

        return copy;
    }

    /**
     * Reads the size field from the stream first. The other constructor takes a size whose field
     * has already been read.
     */
    public InfoHeader(ImageInputStream iis) throws IOException {
        size = iis.readInt();
        readFields(iis, size);
    }

    public InfoHeader(ImageInputStream iis, int size) throws IOException {
        readFields(iis, size);
    }

    /**
     * Reads 36 bytes after the size field. The stream must be little-endian for the values to come
     * out right.
     */
    protected void readFields(ImageInputStream iis,
                                 int size)
        throws IOException {

        this.size = size;
        // The sign of width is dropped. A negative height marks a top-down bitmap: height keeps
        // the row count and topDown the row order.
        width = Math.abs(iis.readInt());
        height = iis.readInt();
        topDown = height < 0;
        height = Math.abs(height);
        planes = iis.readShort();
        bitCount = iis.readShort();
        // An 8-bit depth gives 256. A 32-bit depth gives 2^32, which the int cast clamps to
        // Integer.MAX_VALUE. A non-zero colorsUsed below gives the actual count.
        colorCount = (int) Math.pow(2.0, bitCount);

        compression = iis.readInt();
        imageSize = iis.readInt();
        xPixelsPerMeter = iis.readInt();
        yPixelsPerMeter = iis.readInt();
        colorsUsed = iis.readInt();
        if (colorsUsed != 0) colorCount = colorsUsed;
        colorsImportant = iis.readInt();
    }

    /**
     * Writes 4 + 4 + 4 + 2 + 2 + 6 * 4 = 40 bytes, in the standard field order.
     */
    public void write(ImageOutputStream iis) throws IOException {
        iis.writeInt(size);
        iis.writeInt(width);
        iis.writeInt(height);
        iis.writeShort(planes);
        iis.writeShort(bitCount);
        iis.writeInt(compression);
        iis.writeInt(imageSize);
        iis.writeInt(xPixelsPerMeter);
        iis.writeInt(yPixelsPerMeter);
        iis.writeInt(colorsUsed);
        iis.writeInt(colorsImportant);
    }
}
