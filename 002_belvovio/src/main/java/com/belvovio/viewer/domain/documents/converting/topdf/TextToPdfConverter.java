/*
 * Saves the wrapped text document as PDF. It takes the document's own save options, sets PNG as
 * the image format, adds the requested page numbers and passes the result to the instance's
 * saveAsPdf. The options object is changed in place.
 */
package com.belvovio.viewer.domain.documents.converting.topdf;

import com.aspose.ms.System.Drawing.Imaging.ImageFormat;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.TextDocument;
import com.belvovio.viewer.domain.documents.utils.TextDocumentSaveOptions;
import com.belvovio.viewer.options.PdfViewOptions;

import java.io.OutputStream;

public class TextToPdfConverter extends ToPdfConverter {

    public TextToPdfConverter(IDocument document, PdfViewOptions options) {
        super(document, options);
    }

    @Override
    protected void convert(int[] pageNumbers, OutputStream destination) {
        TextDocumentSaveOptions saveOptions = GetSaveOptions(pageNumbers);
        getDocument().getInstance().saveAsPdf(destination, saveOptions);
    }

    private TextDocumentSaveOptions GetSaveOptions(int[] pageNumbers) {
        TextDocumentSaveOptions mSaveOptions = getDocument().getSaveOptions();
        mSaveOptions.setImageFormat(ImageFormat.getPng());
        mSaveOptions.setPageNumbers1(pageNumbers);

        return mSaveOptions;
    }

    /**
     * Declared after the methods, but as an instance field initializer it is still set right after
     * the base constructor runs, before any convert call.
     */
    private final TextDocument mDocument = documentAs(TextDocument.class);

    public TextDocument getDocument() {
        return mDocument;
    }
}
