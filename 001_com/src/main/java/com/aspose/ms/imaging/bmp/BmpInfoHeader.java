package com.aspose.ms.imaging.bmp;

import java.io.IOException;

import javax.imageio.stream.ImageInputStream;

/**
 * Fields of the 40-byte BMP info header, read in the order they appear in the file.
 */
final class BmpInfoHeader {
    public int headerSize = 40;
    public int width = 0;
    public int height = 0;
    public short planes = 1;
    public short bitCount = 0;
    public int compression = 0;
    public int imageSize = 0;
    public int xPixelsPerMeter = 0;
    public int yPixelsPerMeter = 0;
    public int colorsUsed = 0;
    public int colorsImportant = 0;

    public int colorTableSize = 0;
    public boolean topDown = false;

    public BmpInfoHeader() {

    }

    public BmpInfoHeader(ImageInputStream inputStream) throws IOException {
        headerSize = inputStream.readInt();

        // A negative height marks a top-down bitmap: height keeps the row count and topDown the
        // row order.
        width = Math.abs(inputStream.readInt());
        height = inputStream.readInt();
        topDown = height < 0;
        height = Math.abs(height);

        planes = inputStream.readShort();
        bitCount = inputStream.readShort();

        // Number of entries in a full color table, e.g. 8 bits gives 256. A non-zero colorsUsed
        // below gives the actual count.
        colorTableSize = (int)Math.pow(2, bitCount);

        compression = inputStream.readInt();
        imageSize = inputStream.readInt();

        xPixelsPerMeter = inputStream.readInt();
        yPixelsPerMeter = inputStream.readInt();

        colorsUsed = inputStream.readInt();
        if (colorsUsed != 0) colorTableSize = colorsUsed;
        colorsImportant = inputStream.readInt();
    }
}
