/*
 * Saves the requested pages of the Lotus Notes storage as PDF. The page numbers are set on the
 * document's mail storage save options, which are then passed to the document saver's saveAsPdf.
 */
package com.belvovio.viewer.domain.documents.converting.topdf;

import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.LotusNotesDocument;
import com.belvovio.viewer.domain.documents.utils.MailStorageSaveOptions;
import com.belvovio.viewer.options.PdfViewOptions;

import java.io.OutputStream;

public class LotusNotesToPdfConverter extends ToPdfConverter
{
    private final LotusNotesDocument mDocument = documentAs(LotusNotesDocument.class);

    public LotusNotesToPdfConverter(IDocument document, PdfViewOptions options)
    {
        super(document, options);
    }

    @Override
    protected void convert(int[] pageNumbers, OutputStream destination)
    {
        // The page numbers are set on the object returned by getSaveOptions just before it is
        // handed to the saver.
        MailStorageSaveOptions saveOptions = mDocument.getSaveOptions();
        saveOptions.setPageNumbers(pageNumbers);
        mDocument.getDocumentSaver().saveAsPdf(destination, saveOptions);
    }

    public LotusNotesDocument getDocument()
    {
        return mDocument;
    }
}
