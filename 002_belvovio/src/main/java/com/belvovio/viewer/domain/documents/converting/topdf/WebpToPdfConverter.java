/*
 * Saves a WebP document to PDF with the imaging library, passing only a JPEG quality in fresh core
 * options and writing straight to the destination stream.
 */
package com.belvovio.viewer.domain.documents.converting.topdf;

import com.aspose.imaging.fileformats.pdf.PdfCoreOptions;
import com.aspose.imaging.imageoptions.PdfOptions;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.WebpDocument;
import com.belvovio.viewer.options.PdfViewOptions;

import java.io.OutputStream;

public class WebpToPdfConverter extends ToPdfConverter {
    private final WebpDocument mDocument = documentAs(WebpDocument.class);

    public WebpToPdfConverter(IDocument document, PdfViewOptions options) {
        super(document, options);
    }

    public WebpDocument getDocument() {
        return mDocument;
    }

    @Override
    public void convert(int[] pageNumbers, OutputStream destination) {
        PdfOptions saveOptions = new PdfOptions();

        saveOptions.setPdfCoreOptions(new PdfCoreOptions());
        // The mask keeps only the low eight bits, so qualities from 0 to 255 pass through
        // unchanged.
        saveOptions.getPdfCoreOptions().setJpegQuality(this._options.getJpgQuality() & 0xFF);

        getDocument().getInstance().save(destination, saveOptions);
    }

}
