/*
 * Renders one page of an Mbox mail storage to PNG through the document saver. The save options are
 * fetched from the document once per converter and then reused for every page.
 */
package com.belvovio.viewer.domain.documents.converting.topng;

import com.aspose.ms.System.Drawing.Imaging.ImageFormat;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.MboxDocument;
import com.belvovio.viewer.domain.documents.utils.MailStorageSaveOptions;
import com.belvovio.viewer.options.PngViewOptions;

import java.io.OutputStream;

/**
 * Converter of Mbox documents to PNG format
 */
public class MboxToPngConverter extends ToPngConverter {
    private MboxDocument mDocument;
    /**
     * Filled on the first getSaveOptions call and kept afterwards; later calls only change its
     * page index.
     */
    private MailStorageSaveOptions _saveOptions;

    public MboxDocument getDocument() {
        return mDocument;
    }

    public MboxToPngConverter(IDocument document, PngViewOptions options) {
        super(document, options);
        mDocument = documentAs(MboxDocument.class);
    }

    @Override
    protected void convertPage(int pageNumber, OutputStream destination) {
        MailStorageSaveOptions saveOptions = getSaveOptions(pageNumber);
        getDocument().getDocumentSaver().saveAsImage(destination, saveOptions);
    }

    private MailStorageSaveOptions getSaveOptions(int pageNumber) {
        // The PNG format is set only once, on first use, but the page index is reassigned on every
        // call. For example, converting pages 1 and then 3 sets index 0 and then index 2 on the
        // same object.
        if (_saveOptions == null) {
            _saveOptions = getDocument().getSaveOptions();
            _saveOptions.setImageFormat(ImageFormat.getPng());
        }

        _saveOptions.setPageIndex(pageNumber - 1); // Zero-based page index

        return _saveOptions;
    }
}
