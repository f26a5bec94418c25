/*
 * Saves the loaded imaging document as PNG in one call; the page number is not used.
 */
package com.belvovio.viewer.domain.documents.converting.topng;

import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.imageoptions.PngOptions;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.ImagingDocument;
import com.belvovio.viewer.options.PngViewOptions;

import java.io.OutputStream;

/**
 * Converter of Imaging documents to PNG format.
 */
public class ImagingToPngConverter extends ToPngConverter {
    private final ImagingDocument mDocument;

    public ImagingToPngConverter(IDocument document, PngViewOptions options) {
        super(document, options);
        mDocument = documentAs(ImagingDocument.class);
    }

    public ImagingDocument getDocument() {
        return mDocument;
    }

    @Override
    public void convertPage(int pageNumber, OutputStream destination) {
        ImageOptionsBase originalOptions = getDocument().getInstance().getOriginalOptions();
        // If the image's original options are already PngOptions, that same object is reused and
        // may be changed below. Any other kind of original options is replaced by a new default
        // PngOptions.
        PngOptions saveOptions = originalOptions instanceof PngOptions ? (PngOptions) originalOptions : new PngOptions();
        // Rasterization options are attached only when the document reports that saving needs
        // them.
        if (getDocument().saveRequiresRasterizationOptions()) {
            saveOptions.setVectorRasterizationOptions(getDocument().createRasterizationOptions());
        }
        getDocument().getInstance().save(destination, saveOptions);
    }
}
