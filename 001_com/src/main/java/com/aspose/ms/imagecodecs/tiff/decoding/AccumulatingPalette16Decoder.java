/*
 * Decodes 16-bit little-endian palette samples, each holding a difference that is added to a
 * running index kept to 16 bits; the running value picks the palette color. The index is cleared
 * in onRowStart at each row start. skipSamples applies the same sums to pixels passed over, so
 * pixels decoded later in the row still get the right index.
 */
package com.aspose.ms.imagecodecs.tiff.decoding;

import com.aspose.ms.imagecodecs.lzw.ColorUtils;
import com.aspose.ms.imagecodecs.lzw.Rectangle2;

import java.awt.Color;

/**
 Converter for 16-bit palette images.
 */
class AccumulatingPalette16Decoder extends ScanlineDecoder {
    private final Color[] palette;
    private int index;

    public AccumulatingPalette16Decoder(int bitsPerSample, int width, int height, Color[] palette, Rectangle2 reader) {
        super(bitsPerSample, width, height, reader.copy());
        this.palette = palette;
    }

    protected void fillColors(Color[] colors, int[] dataIndex, byte[] data, int offset, int bitOffset, int count) {
        for (int k = 0; k < count; k++) {
            // Example: a running index of 0xFFFF plus a sample of 0x0002 gives 0x10001, and
            // masking with 0xFFFF selects entry 1.
            index = (index & 0xFFFF) + ((data[offset] & 0xFF) | ((data[offset + 1] & 0xFF) << 8));
            colors[dataIndex[0]++] = ColorUtils.copyWithAlpha(paletteColor(index & 0xFFFF));
            offset += 2;
        }
    }

    private Color paletteColor(int paletteIndex) {
        // An index past the end of the palette gives black instead of an exception.
        return paletteIndex < palette.length ? palette[paletteIndex] : Color.BLACK;
    }

    @Override
    protected void onRowStart() {
        index = 0;
    }

    @Override
    protected void skipSamples(byte[] data, int offset, int bitOffset, int count) {
        for (int k = 0; k < count; k++) {
            index = (index & 0xFFFF) + ((data[offset] & 0xFF) | ((data[offset + 1] & 0xFF) << 8));
            offset += 2;
        }
    }
}
