/*
 * Writes one TIFF frame as PNG, treating each frame as a page.
 */
package com.belvovio.viewer.domain.documents.converting.topng;

import com.aspose.imaging.fileformats.tiff.TiffFrame;
import com.aspose.imaging.imageoptions.PngOptions;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.TiffDocument;
import com.belvovio.viewer.options.PngViewOptions;

import java.io.OutputStream;

public class TiffToPngConverter extends ToPngConverter {

    private final TiffDocument mDocument = documentAs(TiffDocument.class);

    public TiffToPngConverter(IDocument document, PngViewOptions options) {
        super(document, options);
    }

    public TiffDocument getDocument() {
        return mDocument;
    }

    @Override
    public void convertPage(int pageNumber, OutputStream destination) {
        // New options are built for each call, so the colour type set below cannot leak into other
        // conversions.
        PngOptions saveOptions = new PngOptions();
        // 6 is the PNG color type for truecolor with alpha
        saveOptions.setColorType(6);
        // pageNumber is 1-based, so page 1 selects frames[0]. A number outside 1 to the frame
        // count throws ArrayIndexOutOfBoundsException.
        TiffFrame frame = getDocument().getInstance().getFrames()[pageNumber - 1];
        // Only this frame is saved, not the whole multi-frame image.
        frame.save(destination, saveOptions);
    }
}
