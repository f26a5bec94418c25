/*
 * Parses a color table from a byte array at a given offset and reports how many bytes it used.
 */
package com.aspose.slides.awt;

import java.awt.Color;

final class ColorTable
{
    int firstIndex;
    Color[] colors;

    // Reads a 2-byte first index, a 2-byte count and 4 bytes per color; returns the bytes consumed.
    int read(byte[] data, int location)
    {
        int offset = location;
        this.firstIndex = ByteUtils.readShort(data, offset);
        offset += 2;
        short count = ByteUtils.readShort(data, offset);
        offset += 2;
        // A negative count, or one needing more bytes than remain, is rejected: with 20 bytes left
        // after the header, at most 5 colors fit.
        if (count < 0 || count > (data.length - offset) / 4)
        {
            throw new IllegalArgumentException("Invalid color count: " + count);
        }
        this.colors = new Color[count];
        for (int i = 0; i < colors.length; i++)
        {
            this.colors[i] = ByteUtils.readColor(data, offset);
            offset += 4;
        }
        return offset - location;
    }

    int size()
    {
        // Matches what read returns: 4 header bytes plus 4 per color, or just 4 before any read.
        int len = 4;
        len += ((this.colors != null) ? this.colors.length : 0) * 4;
        return len;
    }
}
