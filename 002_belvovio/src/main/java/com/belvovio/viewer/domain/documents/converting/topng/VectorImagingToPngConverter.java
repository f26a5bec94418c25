/*
 * Saves one page of a vector image as PNG. Rasterization options are attached only when the
 * document reports that saving needs them.
 */
package com.belvovio.viewer.domain.documents.converting.topng;

import com.aspose.imaging.imageoptions.PngOptions;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.VectorImagingDocument;
import com.belvovio.viewer.options.PngViewOptions;

import java.io.OutputStream;

public class VectorImagingToPngConverter extends ToPngConverter {

    private final VectorImagingDocument mDocument = documentAs(VectorImagingDocument.class);

    public VectorImagingToPngConverter(IDocument document, PngViewOptions options) {
        super(document, options);
    }

    @Override
    protected void convertPage(int pageNumber, OutputStream destination) {
        PngOptions saveOptions = new PngOptions();

        if (mDocument.isSaveRequiresRasterizationOptions()) {
            saveOptions.setVectorRasterizationOptions(mDocument.createRasterizationOptions());
        }

        // Pages come from a zero-based array, so pageNumber 1 selects getPages()[0]. A value
        // outside the page range throws ArrayIndexOutOfBoundsException.
        mDocument.getInstance().getPages()[pageNumber - 1].save(destination, saveOptions);
    }
}
