/*
 * One four-byte palette entry in blue, green, red, reserved order; both constructors put blue at
 * values[0] and red at values[2].
 */
package com.aspose.ms.imagecodecs.bmp;

import java.io.IOException;

import javax.imageio.stream.ImageInputStream;

class RgbQuad {
    public int[] values = new int[4];

    /**
     * Reads four unsigned bytes in stream order, each from 0 to 255.
     */
    public RgbQuad(ImageInputStream iis) throws IOException {
        values[0] = iis.readUnsignedByte();
        values[1] = iis.readUnsignedByte();
        values[2] = iis.readUnsignedByte();
        values[3] = iis.readUnsignedByte();
    }

    public RgbQuad(int red, int green, int blue, int reserved) {
        values[2] = red;
        values[1] = green;
        values[0] = blue;
        values[3] = reserved;
    }
}
