/*
 * Accepts tags and size like the other codecs, but any readColors call throws
 * NotSupportedException. Nothing reaches the chunkWriter, and callers see the failure only when
 * they first write pixels.
 */
package com.aspose.ms.imagecodecs.tiff.encoder;

import com.aspose.ms.imagecodecs.lzw.ChunkWriter;
import com.aspose.ms.imagecodecs.lzw.Rectangle2;
import com.aspose.ms.imagecodecs.tiff.decoding.ColorImageReader;
import com.aspose.ms.imagecodecs.tiff.decoding.TiffTagCollection;
import com.aspose.slides.arrays.NotSupportedException;

import java.awt.Color;

public class UnsupportedCodec extends ColorImageReader {

    public UnsupportedCodec(TiffTagCollection tag, int width, int height) {
        super(tag, width, height);
    }

    @Override
    public void readColors(Color[] bits, Rectangle2 bounds, ChunkWriter chunkWriter) {
        throw new NotSupportedException();
    }
}
