/*
 * Saves a DICOM document to PNG by writing the whole loaded image with default PngOptions. The
 * page number is not used, so every page request writes the same image.
 */
package com.belvovio.viewer.domain.documents.converting.topng;

import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.imageoptions.PngOptions;
import com.belvovio.viewer.domain.documents.DicomDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.options.PngViewOptions;

import java.io.OutputStream;

/**
 * Converter of DICOM documents to PNG format
 */
public class DicomToPngConverter extends ToPngConverter {
    private final DicomDocument mDocument;

    public DicomToPngConverter(IDocument document, PngViewOptions options) {
        super(document, options);
        mDocument = documentAs(DicomDocument.class);
    }

    public DicomDocument getDocument() {
        return mDocument;
    }

    @Override
    public void convertPage(int pageNumber, OutputStream destination) {
        // A new PngOptions is created on each call, and no view option such as size or font is
        // applied to it.
        final ImageOptionsBase saveOptions = new PngOptions();
        getDocument().getInstance().save(destination, saveOptions);
    }
}
