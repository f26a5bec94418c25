/*
 * Maps palette indices produced by a RowDecoder onto one palette; an out-of-range index gives
 * black. The RowDecoder holds the read position and any per-row state: decode advances the offset
 * it is given, reset runs at each row start, and fillRow receives the pixels passed over so its
 * state stays in step.
 */
package com.aspose.ms.imagecodecs.tiff.decoding;

import com.aspose.ms.imagecodecs.lzw.ColorUtils;
import com.aspose.ms.imagecodecs.lzw.Rectangle2;
import com.aspose.ms.imagecodecs.tiff.pixel.RowDecoder;

import java.awt.Color;

/**
 Converter for images with samples are offsets in the global palette and values in the palette are colors in
 a single color component.
 */
class PaletteDecoder extends ScanlineDecoder {
    private final Color[] palette;
    private final RowDecoder sampleReader;

    public PaletteDecoder(int bitPerSample, int w, int h, Color[] palette, Rectangle2 reader, RowDecoder sampleReader) {
        super(bitPerSample, w, h, reader.copy());
        this.palette = palette;
        this.sampleReader = sampleReader;
    }

    protected void fillColors(Color[] colors, int[] index, byte[] data, int offset, int bitOffset, int count) {
        for (int k = 0; k < count; k++) {
            // A one-element array carries the offset into decode and returns the advanced offset;
            // only the first returned byte is used as the index.
            int[] procesed = {offset};
            byte[] paletteIndex = this.sampleReader.decode(data, procesed);
            offset = procesed[0];
            colors[index[0]++] = ColorUtils.copyWithAlpha(paletteColor(paletteIndex[0] & 0xff));
        }
    }

    private Color paletteColor(int paletteIndex) {
        return paletteIndex < this.palette.length ? this.palette[paletteIndex] : Color.BLACK;
    }

    @Override
    protected void onRowStart() {
        sampleReader.reset();
    }

    @Override
    protected void skipSamples(byte[] data, int offset, int bitOffset, int count) {
        sampleReader.fillRow(data, offset, bitOffset, count);
    }
}
