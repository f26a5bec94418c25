/*
 * Renders single DjVu pages as PNG images for HTML output; unlike the other single-image
 * converters here, both the image and its layout are chosen by page number.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources;

import com.aspose.imaging.Image;
import com.aspose.imaging.imageoptions.PngOptions;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.domain.documents.DjvuDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.utils.ImageLayout;
import com.belvovio.viewer.options.HtmlViewOptions;

import java.io.OutputStream;

public class DjvuToHtmlConverter extends SingleImageToHtmlConverter {
    private final DjvuDocument mDocument;

    public DjvuToHtmlConverter(IDocument document, HtmlViewOptions options) {
        super(document, options);
        mDocument = this.<DjvuDocument>documentAs(DjvuDocument.class);
    }

    public DjvuDocument getDocument() {
        return mDocument;
    }

    @Override
    public FileType getOutputFileType() {
        return FileType.PNG;
    }

    @Override
    protected ImageLayout getImageLayout(int pageNumber) {
        // The layout is requested per page, matching the per-page image saved below.
        return this.getDocument().getImageLayout(pageNumber);
    }

    /**
     * Page 3 maps to getPages()[2]; a page number of 0 or above the page count throws
     * ArrayIndexOutOfBoundsException before any byte is written.
     */
    @Override
    public void saveImage(int pageNumber, OutputStream result) {
        // Page numbers are 1-based
        Image page = this.getDocument().getInstance().getPages()[pageNumber - 1];
        page.save(result, new PngOptions());
    }
}
