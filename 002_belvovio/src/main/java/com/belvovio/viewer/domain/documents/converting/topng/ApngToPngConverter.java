/*
 * Renders one frame of an APNG document as a PNG image. Each frame of the loaded image counts as a
 * page, and the base converter picks it by a 1-based page number.
 */
package com.belvovio.viewer.domain.documents.converting.topng;

import com.aspose.imaging.Image;
import com.aspose.imaging.fileformats.png.PngColorType;
import com.aspose.imaging.imageoptions.PngOptions;
import com.belvovio.viewer.domain.documents.ApngDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.options.PngViewOptions;

import java.io.OutputStream;

/**
 * Converts APNG documents to PNG format.
 */
public class ApngToPngConverter extends ToPngConverter {
    private ApngDocument mDocument;

    public ApngDocument getDocument() {
        return mDocument;
    }

    public ApngToPngConverter(IDocument document, PngViewOptions options) {
        super(document, options);
        mDocument = documentAs(ApngDocument.class);
    }

    @Override
    protected void convertPage(int pageNumber, OutputStream destination) {
        PngOptions saveOptions = new PngOptions();
        // Writes the frame with an alpha channel, so that transparency survives in the output.
        saveOptions.setColorType(PngColorType.TruecolorWithAlpha);

        // Page numbers start at 1 and the frame array starts at 0, so page 1 reads frame 0 and
        // page 3 reads frame 2. A number outside 1 to the frame count throws
        // ArrayIndexOutOfBoundsException.
        Image frame = mDocument.getInstance().getPages()[pageNumber - 1];
        frame.save(destination, saveOptions);
    }
}
