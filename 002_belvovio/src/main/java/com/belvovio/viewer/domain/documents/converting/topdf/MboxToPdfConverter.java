/*
 * Saves the requested pages of an mbox storage as PDF by setting the page numbers on the
 * document's mail storage save options and passing them to the document saver's saveAsPdf.
 */
package com.belvovio.viewer.domain.documents.converting.topdf;

import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.MboxDocument;
import com.belvovio.viewer.domain.documents.utils.MailStorageSaveOptions;
import com.belvovio.viewer.options.PdfViewOptions;

import java.io.OutputStream;

public class MboxToPdfConverter extends ToPdfConverter
{
    /**
     * Assigned from documentAs once the base constructor has run, since field initializers follow
     * super(...).
     */
    private MboxDocument mDocument = documentAs(MboxDocument.class);

    public MboxDocument getDocument()
    {
        return mDocument;
    }

    public MboxToPdfConverter(IDocument document, PdfViewOptions options)
    {
        super(document, options);
    }

    @Override
    protected void convert(int[] pageNumbers, OutputStream destination)
    {
        MailStorageSaveOptions saveOptions = mDocument.getSaveOptions();
        saveOptions.setPageNumbers(pageNumbers);
        mDocument.getDocumentSaver().saveAsPdf(destination, saveOptions);
    }
}
