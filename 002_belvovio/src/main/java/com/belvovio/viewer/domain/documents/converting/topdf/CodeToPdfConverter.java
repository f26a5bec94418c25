/*
 * Saves the code document as PDF through its instance's saveAsPdf, using the document's text save
 * options with PNG images and the requested page numbers.
 */
package com.belvovio.viewer.domain.documents.converting.topdf;

import com.aspose.ms.System.Drawing.Imaging.ImageFormat;
import com.belvovio.viewer.domain.documents.CodeDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.utils.TextDocumentSaveOptions;
import com.belvovio.viewer.options.PdfViewOptions;

import java.io.OutputStream;

public class CodeToPdfConverter extends ToPdfConverter
{
    private final CodeDocument mDocument = documentAs(CodeDocument.class);

    public CodeToPdfConverter(IDocument document, PdfViewOptions options)
    {
        super(document, options);
    }

    public CodeDocument getDocument()
    {
        return mDocument;
    }

    @Override
    public void convert(int[] pageNumbers, OutputStream destination)
    {
        TextDocumentSaveOptions saveOptions = getSaveOptions(pageNumbers);
        getDocument().getInstance().saveAsPdf(destination, saveOptions);
    }

    private TextDocumentSaveOptions getSaveOptions(int[] pageNumbers)
    {
        // The options come from the document and are changed in place, so the image format and
        // page numbers are set on that same object before saveAsPdf reads it.
        TextDocumentSaveOptions saveOptions = getDocument().getSaveOptions();
        saveOptions.setImageFormat(ImageFormat.getPng());
        saveOptions.setPageNumbers1(pageNumbers);
        return saveOptions;
    }
}
