package aspose.pcl.encoder;

import aspose.pcl.document.Color2;
import aspose.pcl.font2.LittleEndianOutputStream;
import java.io.IOException;

/**
 * The BMP encoder.
 */
public final class BmpEncoder
{
    /**
     * The size of the bitmap file.
     */
    int fileSize;
    /**
     * The number of pixel columns in the image.
     */
    int width;
    /**
     * The number of pixel rows in the image.
     */
    int height;
    /**
     * The number of color planes in the target device
     * (1 for this format)
     */
    int planes = 1;
    /**
     * The number of bits per pixel.
     */
    int bitsPerPixel = 1;
    /**
     * The image compression method.
     */
    private int compression = 0;
    /**
     * The compressed size of the image data.
     */
    private int imageSize;
    /**
     * Target horizontal resolution in pixels per meter.
     */
    int xPixelsPerMeter = 0;
    /**
     * Target vertical resolution in pixels per meter.
     */
    int yPixelsPerMeter = 0;
    /**
     * The number of entries in the color table.
     */
    int paletteColors = 2;
    /**
     * Number of important colors. If set to 0, all colors are important.
     */
    private int importantColors = 0;
    /**
     * The file offset of the beginning of the image data.
     */
    int dataOffset;
    /**
     * The color table (palette).
     */
    Palette palette = new MonochromePalette();
    /**
     * Writes BMP file header.
     *
     * @param out the output stream
     * @return the offset of the image data
     * @throws IOException Signals that an I / O exception has occurred.
     */
    public int write(LittleEndianOutputStream out) throws IOException {
        // The header takes 54 bytes (a 14-byte file header plus the 40-byte info header written
        // below), and each palette entry adds four bytes. With the default 2 entries, image data
        // starts at 62.
        dataOffset = 54 + (palette == null ? 0 : paletteColors << 2);
        out.writeByte((byte) 'B');
        out.writeByte((byte) 'M');
        // fileSize is written as it stands, so updateSizes must run before write or a zero or
        // stale size goes out.
        out.writeInt(fileSize);
        //Reserved
        out.writeShort((short) 0);
        //Reserved
        out.writeShort((short) 0);
        out.writeInt(dataOffset);
        //DIB header size
        out.writeInt(40);
        out.writeInt(width);
        out.writeInt(height);
        out.writeShort((short) planes);
        out.writeShort((short) bitsPerPixel);
        out.writeInt(compression);
        out.writeInt(imageSize);
        out.writeInt(xPixelsPerMeter);
        out.writeInt(yPixelsPerMeter);
        out.writeInt(paletteColors);
        out.writeInt(importantColors);
        if (palette != null) {
            Color2[] colors = palette.getColors();
            if (colors != null) {
                // Color table entries, four bytes each, in blue, green, red order
                for (Color2 color : colors) {
                    if (color == null) {
                        // A null entry still fills its four-byte slot, so the table keeps one slot
                        // per array element.
                        out.writeBytes(new byte[]{0, 0, 0, 0}, 0, 4);
                    } else {
                        out.writeByte((byte) color.blue);
                        out.writeByte((byte) color.green);
                        out.writeByte((byte) color.red);
                        out.writeByte((byte) 0);
                    }
                }
            }
        }
        return dataOffset;
    }
    /**
     * Updates the sizes.
     */
    public void updateSizes()
    {
        // Integer division drops any fraction of a byte. For example, 1 bpp at width 100 and
        // height 10 gives 12 × 10 = 120 bytes.
        imageSize = (bitsPerPixel * width / 8) * height;
        // Continuing that example with 2 palette entries: 54 + 8 + 120 = 182.
        fileSize = 54 + (palette == null ? 0 : paletteColors << 2) + imageSize;
    }
    /**
     * Sets the palette.
     *
     * @param palette the new palette
     */
    public void setPalette(Palette palette)
    {
        // Palette.equals treats two palettes of the same plain class as equal, so passing another
        // MonochromePalette keeps the current instance. Passing null replaces it, and write then
        // emits no color table.
        if (this.palette == null || !this.palette.equals(palette)) {
            this.palette = palette;
        }
    }
}
