/*
 * Renders one page of a Lotus Notes mail storage to PNG. getSaveOptions takes the
 * MailStorageSaveOptions that the document supplies and sets the PNG format and a zero-based page
 * index on them. convertPage then passes those options to the document saver's saveAsImage.
 */
package com.belvovio.viewer.domain.documents.converting.topng;

import com.aspose.ms.System.Drawing.Imaging.ImageFormat;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.LotusNotesDocument;
import com.belvovio.viewer.domain.documents.utils.MailStorageSaveOptions;
import com.belvovio.viewer.options.PngViewOptions;

import java.io.OutputStream;

/**
 * Converter of Lotus Notes documents to PNG format
 */
public class LotusNotesToPngConverter extends ToPngConverter {
    private final LotusNotesDocument mDocument;

    public LotusNotesToPngConverter(IDocument document, PngViewOptions options) {
        super(document, options);
        mDocument = documentAs(LotusNotesDocument.class);
    }

    @Override
    protected void convertPage(int pageNumber, OutputStream destination) {
        MailStorageSaveOptions saveOptions = getSaveOptions(pageNumber);
        getDocument().getDocumentSaver().saveAsImage(destination, saveOptions);
    }

    private MailStorageSaveOptions getSaveOptions(int pageNumber) {
        // The format and page index are set on the object the document returns, not on a new
        // instance built here. For example, page number 1 becomes index 0.
        MailStorageSaveOptions saveOptions = getDocument().getSaveOptions();
        saveOptions.setImageFormat(ImageFormat.getPng());
        saveOptions.setPageIndex(pageNumber - 1); // Zero-based page index

        return saveOptions;
    }

    public LotusNotesDocument getDocument() {
        return mDocument;
    }
}
