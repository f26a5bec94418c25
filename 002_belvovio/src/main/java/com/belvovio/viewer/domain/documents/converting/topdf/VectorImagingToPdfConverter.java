/*
 * Saves a vector image document to PDF through the imaging library's PdfOptions. convert builds
 * fresh document-info and core options and copies the JPEG quality from the view options. It takes
 * rasterization settings from the document itself. It then limits the output to the requested
 * pages, after shifting them from one-based numbers to zero-based indexes.
 */
package com.belvovio.viewer.domain.documents.converting.topdf;

import com.aspose.imaging.fileformats.pdf.PdfCoreOptions;
import com.aspose.imaging.fileformats.pdf.PdfDocumentInfo;
import com.aspose.imaging.imageoptions.MultiPageOptions;
import com.aspose.imaging.imageoptions.PdfOptions;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.VectorImagingDocument;
import com.belvovio.viewer.options.PdfViewOptions;

import java.io.OutputStream;

public class VectorImagingToPdfConverter extends ToPdfConverter {

    /**
     * This initializer runs after super(document, options) returns, so the cast happens once the
     * base constructor has finished.
     */
    private final VectorImagingDocument mDocument = documentAs(VectorImagingDocument.class);

    public VectorImagingToPdfConverter(IDocument document, PdfViewOptions options) {
        super(document, options);
    }

    @Override
    protected void convert(int[] pageNumbers, OutputStream destination) {
        PdfOptions saveOptions = new PdfOptions();

        saveOptions.setPdfDocumentInfo(new PdfDocumentInfo());
        saveOptions.setPdfCoreOptions(new PdfCoreOptions());
        // This must follow the previous line, because it configures the core options object set
        // there.
        saveOptions.getPdfCoreOptions().setJpegQuality(this._options.getJpgQuality());
        saveOptions.setVectorRasterizationOptions(mDocument.createRasterizationOptions());
        saveOptions.setMultiPageOptions(createMultiPageOptions(pageNumbers));

        mDocument.getInstance().save(destination, saveOptions);
    }

    private MultiPageOptions createMultiPageOptions(int[] pageNumbers) {
        // convert to zero based page numbers
        int[] pages = new int[pageNumbers.length];
        for (int i = 0; i < pageNumbers.length; ++i) {
            // For example, requested pages {1, 3} become {0, 2}, and an empty request yields an
            // empty page list.
            pages[i] = pageNumbers[i] - 1;
        }
        return new MultiPageOptions(pages);
    }
}
