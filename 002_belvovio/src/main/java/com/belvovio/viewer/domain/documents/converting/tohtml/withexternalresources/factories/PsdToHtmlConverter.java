package com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources.factories;

import com.aspose.psd.imageoptions.PngOptions;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.PsdDocument;
import com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources.SingleImageToHtmlConverter;
import com.belvovio.viewer.domain.documents.utils.ImageLayout;
import com.belvovio.viewer.options.HtmlViewOptions;

import java.io.OutputStream;

/**
 * PsdToHtmlConverter class.
 */
public class PsdToHtmlConverter extends SingleImageToHtmlConverter {
    //region Fields

    private final PsdDocument mDocument;

    //endregion

    //region Properties

    /**
     * Gets the document.
     *
     * @return The document.
     */
    public PsdDocument getDocument() {
        return mDocument;
    }

    //endregion

    //region Constructors

    /**
     * Initializes a new instance of the {@link PsdToHtmlConverter} class.
     * @param document The document.
     * @param options  The options.
     */
    public PsdToHtmlConverter(IDocument document, HtmlViewOptions options) {
        super(document, options);
        mDocument = documentAs(PsdDocument.class);
    }

    //endregion

    //region Methods

    /**
     * Output file type.
     *
     * @return The Output file type.
     */
    @Override
    public FileType getOutputFileType() {
        // Must match the PNG format written by saveImage.
        return FileType.PNG;
    }

    /**
     * pageNumber is ignored because the whole image is always written as a single PNG.
     */
    @Override
    public void saveImage(int pageNumber, OutputStream output) {
        // The PNG options are disposed of once the save returns or throws.
        try (PngOptions pngOptions = new PngOptions()) {
            mDocument.save(output, pngOptions);
        }
    }

    /**
     * Every page number gets the same layout, taken from the document.
     */
    @Override
    protected ImageLayout getImageLayout(int pageNumber) {
        return mDocument.getImageLayout();
    }

    //endregion
}
