/*
 * Copies selected pages of a PDF document into a new PDF and writes it to the destination.
 * getSrcDocument supplies the source, taking the portfolio or the plain instance and decrypting it
 * first. Pages are appended in the order listed, then saved with options that may carry a default
 * font.
 */
package com.belvovio.viewer.domain.documents.converting.topdf;

import com.aspose.ms.System.StringExtensions;
import com.aspose.pdf.Document;
import com.aspose.pdf.PdfSaveOptions;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.PdfDocument;
import com.belvovio.viewer.options.PdfViewOptions;

import java.io.OutputStream;

public class PdfToPdfConverter extends ToPdfConverter {
    public PdfToPdfConverter(IDocument document, PdfViewOptions options) {
        super(document, options);
    }
    
    private final PdfDocument mDocument = documentAs(PdfDocument.class);

    public PdfDocument getDocument() {
        return mDocument;
    }

    @Override
    public void convert(int[] pageNumbers, OutputStream destination) {
        Document srcDocument = getSrcDocument();
        Document dstDocument = PdfDocument.createEmptyPdf();
        try {
            for (int pageNumber : pageNumbers) {
                // Page numbers go straight to Aspose.Pdf's page collection, which is one-based, so
                // page 1 is the first page.
                dstDocument.getPages().add(srcDocument.getPages().get_Item(pageNumber));
            }
            dstDocument.save(destination, getSaveOptions());
        } finally {
            // Only the new document is disposed here; the source is held by the wrapped
            // PdfDocument.
            dstDocument.dispose();
        }
    }

    private Document getSrcDocument() {
        Document document = getDocument().getPortfolioOrInstance();
        resetPermissions(document);
        return document;
    }

    private PdfSaveOptions getSaveOptions() {
        PdfSaveOptions saveOptions = new PdfSaveOptions();
        // The default font is applied only when its name is non-empty and PdfDocument.fontExists
        // finds it.
        if (!StringExtensions.isNullOrEmpty(_options.getDefaultFontName()) && PdfDocument.fontExists(_options.getDefaultFontName())) {
            saveOptions.setDefaultFontName(_options.getDefaultFontName());
        }

        return saveOptions;
    }

    private void resetPermissions(Document document) {
        if (document.isEncrypted()) {
            document.decrypt();
        }
    }
}
