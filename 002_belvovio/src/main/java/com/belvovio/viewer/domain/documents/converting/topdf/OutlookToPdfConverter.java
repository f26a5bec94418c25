/*
 * Converts an Outlook document to PDF by writing the requested page numbers into the save options
 * the document supplies. Those options and the destination stream are then handed to the
 * document's saver. The options object returned by getSaveOptions is changed in place before the
 * save.
 */
package com.belvovio.viewer.domain.documents.converting.topdf;

import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.OutlookDocument;
import com.belvovio.viewer.domain.documents.utils.OutlookSaveOptions;
import com.belvovio.viewer.options.PdfViewOptions;

import java.io.OutputStream;

public class OutlookToPdfConverter extends ToPdfConverter {

    private final OutlookDocument mDocument = documentAs(OutlookDocument.class);

    public OutlookToPdfConverter(IDocument document, PdfViewOptions options) {
        super(document, options);
    }

    public OutlookDocument getDocument() {
        return mDocument;
    }

    @Override
    public void convert(int[] pageNumbers, OutputStream destination) {
        OutlookSaveOptions saveOptions = getDocument().getSaveOptions();
        saveOptions.setPageNumbers(pageNumbers);
        getDocument().getDocumentSaver().saveAsPdf(destination, saveOptions);
    }
}
