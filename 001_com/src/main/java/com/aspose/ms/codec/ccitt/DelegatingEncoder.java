/*
 * Builds a scanline encoder once, in the constructor, from the tags, size and rows per strip, then
 * passes each non-null color array and the caller's sink straight to it; a null array writes
 * nothing.
 */
package com.aspose.ms.codec.ccitt;

import com.aspose.ms.tiff.TiffTagCollection;
import com.aspose.ms.codec.ByteSink;

import java.awt.Color;

public final class DelegatingEncoder extends TiffPixelEncoder {
    private final TiffPixelEncoder.ScanlineEncoder encoder;

    public DelegatingEncoder(TiffTagCollection tiffTagCollection, int width, int height) {
        super(tiffTagCollection, width, height);
        this.encoder = createEncoder(tags, width, height, rowsPerStrip());
    }

    @Override
    public final void write(Color[] colors, ByteSink byteSink) {
        if (colors != null) {
            encoder.write(colors, byteSink);
        }
    }
}
