/*
 * Renders one DJVU page to PNG. The matching page image is taken from the loaded document and
 * saved with default PngOptions.
 */
package com.belvovio.viewer.domain.documents.converting.topng;

import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.imageoptions.PngOptions;
import com.belvovio.viewer.domain.documents.DjvuDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.options.PngViewOptions;

import java.io.OutputStream;

/**
 * Converter of DJVU documents to PNG format
 */
public class DjvuToPngConverter extends ToPngConverter {
    private final DjvuDocument mDocument;

    public DjvuToPngConverter(IDocument document, PngViewOptions options) {
        super(document, options);
        mDocument = documentAs(DjvuDocument.class);
    }

    public DjvuDocument getDocument() {
        return mDocument;
    }

    @Override
    public void convertPage(int pageNumber, OutputStream destination) {
        final ImageOptionsBase saveOptions = new PngOptions();
        // Page numbers start at 1 and the array starts at 0, so page 2 reads index 1. A page
        // number outside the page count throws ArrayIndexOutOfBoundsException.
        final Image image = getDocument().getInstance().getPages()[pageNumber - 1];
        image.save(destination, saveOptions);
    }
}
