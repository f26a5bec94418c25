/*
 * Saves the wrapped PSD document to PDF in a single call. The only option passed is a JPEG quality
 * taken from the viewer options, carried in fresh PDF core options.
 */
package com.belvovio.viewer.domain.documents.converting.topdf;

import com.aspose.psd.fileformats.pdf.PdfCoreOptions;
import com.aspose.psd.imageoptions.PdfOptions;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.PsdDocument;
import com.belvovio.viewer.options.PdfViewOptions;

import java.io.OutputStream;

public class PsdToPdfConverter extends ToPdfConverter {

    private final PsdDocument mDocument = documentAs(PsdDocument.class);

    public PsdDocument getDocument() {
        return mDocument;
    }

    public PsdToPdfConverter(IDocument document, PdfViewOptions options) {
        super(document, options);
    }

    @Override
    public void convert(int[] pageNumbers, OutputStream destination) {
        // PdfOptions is closeable, so try-with-resources releases it once the save returns or
        // throws.
        try (PdfOptions saveOptions = new PdfOptions()) {
            saveOptions.setPdfCoreOptions(new PdfCoreOptions());
            // The quality goes through as configured, without the low-byte mask some sibling
            // converters apply.
            saveOptions.getPdfCoreOptions().setJpegQuality(_options.getJpgQuality());

            mDocument.save(destination, saveOptions);
        }
    }
}
