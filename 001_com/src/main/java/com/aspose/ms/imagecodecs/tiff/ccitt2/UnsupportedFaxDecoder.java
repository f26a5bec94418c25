/*
 * Strip reader that is built from tags and size like the other readers, but fails every readStrip
 * call with NotSupportedException without reading the stream or writing to the pixel sink.
 */
package com.aspose.ms.imagecodecs.tiff.ccitt2;

import com.aspose.ms.imagecodecs.lzw.PixelBlitter;
import com.aspose.ms.imagecodecs.lzw.Rectangle2;
import com.aspose.ms.imagecodecs.tiff.decoding.StripImageReader;
import com.aspose.ms.imagecodecs.tiff.decoding.TiffTagCollection;
import com.aspose.ms.imagecodecs.tiff.decoding.io.ByteOrderStream;
import com.aspose.slides.arrays.NotSupportedException;

public class UnsupportedFaxDecoder extends StripImageReader {

    public UnsupportedFaxDecoder(TiffTagCollection tags, int width, int height) {
        super(tags, width, height);
    }

    @Override
    public void readStrip(ByteOrderStream stream, Rectangle2 r, PixelBlitter bbf) {
        throw new NotSupportedException();
    }
}
