package com.aspose.ms.imagecodecs.tiff.ccitt2;

import com.aspose.ms.imagecodecs.lzw.PixelBlitter;
import com.aspose.ms.imagecodecs.lzw.RectProcessor;
import com.aspose.ms.imagecodecs.lzw.Rectangle2;
import com.aspose.ms.imagecodecs.tiff.decoding.StripImageReader;
import com.aspose.ms.imagecodecs.tiff.decoding.TiffTagCollection;
import com.aspose.ms.imagecodecs.tiff.decoding.io.ByteOrderStream;

/// <summary>
/// Strip reader that passes each rectangle to a <see cref="TiffRowDecoder" />.
/// </summary>
public class FaxColorDecoder extends StripImageReader {
    /// <summary>
    /// Initializes a new instance of the <see cref="FaxColorDecoder" />
    /// class.
    /// </summary>
    /// <param name="tags">
    /// Tags used to decode the image.
    /// </param>
    public FaxColorDecoder(TiffTagCollection tags, int width, int height) {
        super(tags, width, height);
    }

    /// <summary>
    /// Reads image data from the stream.
    /// </summary>
    /// <param name="stream">Stream.</param>
    /// <param name="r">Rectangle.</param>
    /// <param name="bbf">Receives the decoded pixels.</param>
    @Override
    public void readStrip(ByteOrderStream stream, Rectangle2 r, PixelBlitter bbf) {
        // A new TiffRowDecoder is made on every call, so no decoding state is shared between
        // readStrip calls.
        TiffRowDecoder resolver = new TiffRowDecoder(this, stream, bbf, r.copy());
        RectProcessor.processArea(r.copy(), resolver);
    }
}
