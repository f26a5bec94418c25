/*
 * Builds its pixel packer once, in the constructor, from the tags, size and rows per strip. It
 * then hands each non-null block of colours to that packer with the caller's chunkWriter; null
 * blocks are ignored.
 */
package com.aspose.ms.imagecodecs.tiff.encoder;

import com.aspose.ms.imagecodecs.lzw.ChunkWriter;
import com.aspose.ms.imagecodecs.lzw.Rectangle2;
import com.aspose.ms.imagecodecs.tiff.decoding.TiffTagCollection;

import java.awt.Color;

public class ScanlineStripEncoder extends WriterFactory {
    public ScanlineStripEncoder(TiffTagCollection tag, int width, int height) {
        super(tag, width, height);
        encoder = create(getTags(), width, height, getRowsPerStrip());
    }

    private final BitPackWriter encoder;

    @Override
    public void readColors(Color[] bits, Rectangle2 bounds, ChunkWriter chunkWriter) {
        if (bits != null) {
            encoder.write(bits, chunkWriter);
        }
    }
}
