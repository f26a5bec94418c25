/*
 * Saves a PSD document as PNG with default PNG options. pageNumber is ignored, so every call
 * writes the whole image.
 */
package com.belvovio.viewer.domain.documents.converting.topng;

import com.aspose.psd.imageoptions.PngOptions;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.PsdDocument;
import com.belvovio.viewer.options.PngViewOptions;

import java.io.OutputStream;

public class PsdToPngConverter extends ToPngConverter {

    private final PsdDocument mDocument = documentAs(PsdDocument.class);

    public PsdDocument getDocument() {
        return mDocument;
    }

    public PsdToPngConverter(IDocument document, PngViewOptions options) {
        super(document, options);
    }

    @Override
    public void convertPage(int pageNumber, OutputStream destination) {
        // PNG image options
        try (PngOptions saveOptions = new PngOptions()) {
            mDocument.save(destination, saveOptions);
        }
    }
}
