/*
 * Writes the whole AI document held by the converter to the destination as PDF, using PSD library
 * PDF options whose JPEG quality is taken from the view options.
 */
package com.belvovio.viewer.domain.documents.converting.topdf;

import com.aspose.psd.fileformats.pdf.PdfCoreOptions;
import com.aspose.psd.imageoptions.PdfOptions;
import com.belvovio.viewer.domain.documents.AiDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.options.PdfViewOptions;

import java.io.OutputStream;

public class AiToPdfConverter extends ToPdfConverter
{
    /**
     * Assigned after the base constructor returns, since Java runs field initializers only after
     * super(...) completes, so documentAs runs with the base state already set.
     */
    private final AiDocument mDocument = documentAs(AiDocument.class);

    public AiDocument getDocument()
    {
        return mDocument;
    }

    public AiToPdfConverter(IDocument document, PdfViewOptions options)
    {
        super(document, options);
    }

    @Override
    protected void convert(int[] pageNumbers, OutputStream destination)
    {
        // try-with-resources closes saveOptions once save returns or throws.
        try (PdfOptions saveOptions = new PdfOptions())
        {
            PdfCoreOptions pdfCoreOptions = new PdfCoreOptions();
            saveOptions.setPdfCoreOptions(pdfCoreOptions);
            saveOptions.getPdfCoreOptions().setJpegQuality(_options.getJpgQuality());

            mDocument.save(destination, saveOptions);
        }
    }
}
