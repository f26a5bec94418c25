/*
 * Decodes palette samples smaller than a byte, packed most significant bits first. Each sample is
 * a difference added to a running index that is masked to bitsPerSample bits, and that index is
 * looked up in a single palette. The accumulator is cleared at each row start. skipSamples does
 * the same unpacking and summing for pixels passed over, so later pixels keep the right running
 * index.
 */
package com.aspose.ms.imagecodecs.tiff.decoding;

import com.aspose.ms.imagecodecs.lzw.ColorUtils;
import com.aspose.ms.imagecodecs.lzw.Rectangle2;
import com.aspose.slides.arrays.MathUtil2;

import java.awt.Color;

/**
 Converter for images with samples are offsets in global palette and values in palette are colors in a single
 color component. Samples either do not start and/or do not end on byte boundary.
 */
class PackedPaletteDecoder extends ScanlineDecoder {
    private final byte mask;
    private final Color[] palette;
    private byte accumulator;

    public PackedPaletteDecoder(int bitsPerSample, int width, int height, Color[] palette, Rectangle2 reader) {
        super(bitsPerSample, width, height, reader.copy());
        // Mask of the low bitsPerSample bits; for example, 4 bits gives 0x0F.
        mask = (byte) ((1 << bitsPerSample) - 1);
        this.palette = palette;
    }

    protected void fillColors(Color[] colors, int[] index, byte[] data, int offset, int bitOffset, int count) {
        int bitsPerSample = getBitsPerSample();

        while (count > 0) {
            int samplesInByte = MathUtil2.min(count, (8 - bitOffset) / bitsPerSample);

            byte b = data[offset];

            for (int k = 1; k <= samplesInByte; k++) {
                // The shift brings the k-th sample of this byte to the low bits: with bitOffset 0,
                // 2-bit samples and k = 1, the shift is 6, which takes the top two bits.
                byte colorSample = (byte) (((b & 0xFF) >> (8 - bitOffset - k * bitsPerSample)) & (mask & 0xFF));

                accumulator = (byte) ((accumulator & 0xFF) + (colorSample & 0xFF));

                // Keeps the sum within the sample range: 3 plus 2 under a 2-bit mask gives 1.
                accumulator &= mask;

                colors[index[0]++] = ColorUtils.copyWithAlpha(paletteColor(accumulator & 0xFF));
            }

            count -= samplesInByte;

            bitOffset += samplesInByte * bitsPerSample;

            // Once all eight bits of the byte are used, decoding moves to the next byte.
            if (bitOffset == 8) {
                bitOffset = 0;
                ++offset;
            }
        }
    }

    private Color paletteColor(int paletteIndex) {
        return paletteIndex < this.palette.length ? this.palette[paletteIndex] : Color.BLACK;
    }

    @Override
    protected void onRowStart() {
        accumulator = 0;
    }

    @Override
    protected void skipSamples(byte[] data, int offset, int bitOffset, int count) {
        int bitsPerSample = getBitsPerSample();

        while (count > 0) {
            int samplesInByte = MathUtil2.min(count, (8 - bitOffset) / bitsPerSample);

            byte b = data[offset];

            for (int k = 1; k <= samplesInByte; k++) {
                byte colorSample = (byte) (((b & 0xFF) >> (8 - bitOffset - k * bitsPerSample)) & (mask & 0xFF));

                accumulator = (byte) ((accumulator & 0xFF) + (colorSample & 0xFF));

                accumulator &= mask;
            }

            count -= samplesInByte;

            bitOffset += samplesInByte * bitsPerSample;

            if (bitOffset == 8) {
                bitOffset = 0;
                ++offset;
            }
        }
    }
}
