/*
 * Saves a whole AI document as one PNG through the PSD library's PngOptions with default settings.
 * The page number passed in by the base converter is not used, so every page request produces the
 * same image.
 */
package com.belvovio.viewer.domain.documents.converting.topng;

import com.aspose.psd.imageoptions.PngOptions;
import com.belvovio.viewer.domain.documents.AiDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.options.PngViewOptions;

import java.io.OutputStream;

/**
 * Converter of Ai documents to PNG format.
 */
public class AiToPngConverter extends ToPngConverter {
    private AiDocument mDocument;

    public AiDocument getDocument() {
        return mDocument;
    }

    public AiToPngConverter(IDocument document, PngViewOptions options) {
        super(document, options);
        // The document is held as AiDocument so that convertPage can call its save method
        // directly.
        mDocument = documentAs(AiDocument.class);
    }

    @Override
    protected void convertPage(int pageNumber, OutputStream destination) {
        PngOptions saveOptions = new PngOptions();
        mDocument.save(destination, saveOptions);
    }
}
