/*
 * Renders one page of an email document to PNG with the word-processing library. The document
 * instance is saved with ImageSaveOptions whose PageSet holds only the requested page. Any
 * exception thrown while saving is logged and wrapped in BelvoVioException.
 */
package com.belvovio.viewer.domain.documents.converting.topng;

import com.aspose.words.ImageSaveOptions;
import com.aspose.words.PageSet;
import com.aspose.words.SaveFormat;
import com.belvovio.foundation.exception.BelvoVioException;
import com.belvovio.viewer.domain.documents.EmailDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.PngViewOptions;

import java.io.OutputStream;

/**
 * Converter of email documents to PNG format
 */
public class EmailToPngConverter extends ToPngConverter {
    private final EmailDocument mDocument;

    public EmailToPngConverter(IDocument document, PngViewOptions options) {
        super(document, options);
        mDocument = documentAs(EmailDocument.class);
    }

    public EmailDocument getDocument() {
        return mDocument;
    }

    @Override
    public void convertPage(int pageNumber, OutputStream destination) {
        final ImageSaveOptions saveOptions = getSaveOptions(pageNumber);

        // Only the save is inside the try, so an error while building the options is neither
        // logged nor wrapped.
        try {
            getDocument().getInstance().save(destination, saveOptions);
        } catch (Exception ex) {
            ViewerLogger.error(ex, "e67a9cf35540 - {}", ex.getMessage());
            throw new BelvoVioException(ex);
        }
    }

    private ImageSaveOptions getSaveOptions(int pageNumber) {
        ImageSaveOptions saveOptions = new ImageSaveOptions(SaveFormat.PNG);
        // A PageSet holding one index limits the output to that single page. For example, page 1
        // becomes index 0 and page 5 becomes index 4.
        saveOptions.setPageSet(new PageSet(pageNumber - 1)); // Zero-based page index.

        return saveOptions;
    }
}
