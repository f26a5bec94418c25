package com.aspose.drawing.imaging;

import com.aspose.ms.System.io.BinaryWriter;

/**
 * Windows bitmap file header.
 */
public final class BitmapFileHeader // 0xE
{
    private int signature = 0x4D42; // 'BM'
    public long fileSize = 0; // total File Size, in bytes, including the header
    private int reserved1 = 0;
    private int reserved2 = 0;
    public long pixelDataOffset = 0; // offset, in bytes, from the Bitmap file header to the bitmap pixel data.

    /**
     * Writes the header.
     * @param writer BinaryWriter
     */
    public void writeTo(BinaryWriter writer) {
        // Field order and widths give the 14-byte layout 2 + 4 + 2 + 2 + 4; both sizes are
        // truncated to 32 bits.
        writer.write((short) signature);
        writer.write((int) fileSize);
        // The reserved words are always written as zero, whatever the reserved fields hold.
        writer.write((short) 0);
        writer.write((short) 0);
        writer.write((int) pixelDataOffset);
    }
}
