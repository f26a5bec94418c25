package com.aspose.ms.imagecodecs.tiff.ccitt2;

import com.aspose.ms.imagecodecs.lzw.PixelBlitter;
import com.aspose.ms.imagecodecs.lzw.RectProcessor;
import com.aspose.ms.imagecodecs.lzw.Rectangle2;
import com.aspose.ms.imagecodecs.tiff.decoding.StripImageReader;
import com.aspose.ms.imagecodecs.tiff.decoding.TiffTagCollection;
import com.aspose.ms.imagecodecs.tiff.decoding.io.ByteOrderStream;

/// <summary>
/// CCITT 1D/2D decoder.
/// </summary>
public class FaxDecoder extends StripImageReader {
    /// <summary>
    /// Initializes a new instance of the <see cref="FaxDecoder" /> class.
    /// </summary>
    /// <param name="tags">
    /// Tags used to decode the image.
    /// </param>
    public FaxDecoder(TiffTagCollection tags, int width, int height) {
        super(tags, width, height);
    }


    /// <summary>
    /// Reads the image rectangle from the stream.
    /// </summary>
    /// <param name="stream">Stream.</param>
    /// <param name="r">Image rectangle.</param>
    /// <param name="bbf">Receives the decoded pixels.</param>
    @Override
    public void readStrip(ByteOrderStream stream, Rectangle2 r, PixelBlitter bbf) {
        // A new strip decoder is made on every call, so the pending run, end-of-line flag and
        // reference runs it holds never carry over from one readStrip call to the next.
        FaxStripDecoder resolver = new FaxStripDecoder(this, stream, bbf);
        RectProcessor.processArea(r.copy(), resolver);
    }
}
