package com.aspose.drawing.imaging;

import com.aspose.ms.System.io.BinaryReader;

/**
 * BitmapInfoHeader
 */
public final class BitmapInfoHeader // 0x28
{
    public int headerSize = 40; // Specifies the Size of the InfoHeader structure, in bytes.
    public int width; // Specifies the width of the Bitmap, in pixels.
    public int height; // Specifies the Height of the Bitmap, in pixels.
    // For uncompresed RGB bitmaps, if biHeight
    // is positive, the bitmap is a Bottom-up DIB with the origin
    // at the lower left corner.  If biHeight is negative,
    // the bitmap is a top-down DIB with the origin at the upper left corner.
    public int planes;// Specifies the number of planes for the target device. This value must be set to 1
    public int bitCount;// Specifies the number of Bits Per Pixel.

    // bitCount can be:
    // - can be 0, 1, 4, 8, 16, 24 or 32
    // - 0  A bitmap with no  DIB header.
    // - 1  A bitmap with 1 BPP, the colors are black and white.
    // - 4  A bitmap with 4 BPP, the colors are the first 16 colors in the LogPalette for DIBs.
    // - 8  A bitmap with 8 BPP, the colors are the first 256 colors in the LogPalette for DIBs.
    // - 16 A bitmap with 16BPP, the bit values for each pixel are interpreted
    // as RGB triples in the format of a 5 bit red channel,
    // a 5 bit green channel, and a 5 bit blue channel.
    // The 16th bit is unused in this representation.
    // In DIBs, values below 0x0421 are almost black but not quite.
    // Applications that use DIBs should
    // be aware of this and should use a value of 0 or 1
    // as the threshold for black instead of relying on a threshold of 0x0421.
    // - 24 A bitmap with a 24 BPP
    // - 32 A bitmap with 32 BPP
    // - from 16 byte three-component sequence specifying a color value. The first byte defines the value for
    // the blue chromatic component (B), the second byte defines the value for
    // the green chromatic component (G), the third byte defines the value for
    // the red chromatic component (R), and the fourth byte is unused and must be set to zero.
    public long compression;// compression type: uncompresed, RLE, JPEG etc.
    public long imageSize; // Size of the image, in bytes.
    public int xPelsPerMeter;
    public int yPelsPerMeter;
    public long colorsUsed;// Specifies the number of colors used.
    public long colorsImportant; // Specifies the number of important colors.

    /**
     * Reads the header.
     * @param reader BinaryReader
     */
    public void read(BinaryReader reader) {
        headerSize = reader.readInt();
        switch (headerSize) {

            // The 12-byte core header stores width and height as unsigned 16-bit values, hence the
            // 0xFFFF masks. headerSize is rewritten to 40 so callers see one size, and the fields
            // after bitCount keep whatever values they held before.
            case 12:// BITMAPCOREHEADER.Size
                // os 2.x Bitmap and was introduced in Windows 2.0 and OS/2 1.3.
                headerSize = 0x28;
                // NOTE: in BITMAPCOREHEADER argument names  differ, but in file are used in same sequence
                width = (int) reader.readShort() & 0xFFFF;
                height = (int) reader.readShort() & 0xFFFF;
                planes = reader.readShort();
                bitCount = reader.readShort();
                break;
            case 40:// BINFOHEADER.Size       40 / 0x28 bytes
                // Windows 3.0 Bitmap
                // windows BINFOHEADER or NT V3 NTBINFOHEADER
                width = reader.readInt();
                height = reader.readInt();
                planes = reader.readShort();
                bitCount = reader.readShort();
                compression = reader.readLong();
                imageSize = reader.readLong();
                xPelsPerMeter = reader.readInt();
                yPelsPerMeter = reader.readInt();
                colorsUsed = reader.readLong();
                colorsImportant = reader.readLong();
                break;
            // Any other header size is read with the same field sequence as the 40-byte header.
            default:// BITMAPV4INFOHEADER // BITMAPV5INFOHEADER
                // Windows 4.0 Bitmap
                width = reader.readInt();
                height = reader.readInt();
                planes = reader.readShort();
                bitCount = reader.readShort();
                compression = reader.readLong();
                imageSize = reader.readLong();
                xPelsPerMeter = reader.readInt();
                yPelsPerMeter = reader.readInt();
                colorsUsed = reader.readLong();
                colorsImportant = reader.readLong();
                break;
        }
    }

    // palette entries are 4 bytes each
    public int getPaletteSize() {
        // bitCount is compared as an unsigned 16-bit value. A 32 bpp image has a palette only with
        // compression 3, where it holds three 4-byte masks, 12 bytes.
        if ((bitCount & 0xFFFF) == 32) {
            return (compression & 0xFFFFFFFFL) == 3 ? 3 * 4 : 0;
        } else if ((bitCount & 0xFFFF) == 24) {
            // 24 bpp images have no palette, whatever colorsUsed says.
            return 0;
        } else {
            // A colorsUsed of 0 means the full table of 1 << bitCount entries (above 8 bpp, only the
            // three masks of compression 3); for example, 8 bpp gives 256 * 4 = 1024 bytes, and a
            // bitCount of 0 gives one entry, 4 bytes.
            int colors = (colorsUsed & 0xFFFFFFFFL) != 0 ? (int) colorsUsed
                    : (bitCount & 0xFFFF) > 8 ? ((compression & 0xFFFFFFFFL) == 3 ? 3 : 0) : 1 << (bitCount & 0xFFFF);
            return colors * 4;
        }
    }
}
