/*
 * Renders a vCard document to PNG by passing the page number unchanged to the instance's
 * saveAsImage, with no other options.
 */
package com.belvovio.viewer.domain.documents.converting.topng;

import com.aspose.ms.System.Drawing.Imaging.ImageFormat;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.VCardDocument;
import com.belvovio.viewer.options.PngViewOptions;

import java.io.OutputStream;

public class VCardToPngConverter extends ToPngConverter {

    private final VCardDocument mDocument = documentAs(VCardDocument.class);

    public VCardToPngConverter(IDocument document, PngViewOptions options) {
        super(document, options);
    }

    public VCardDocument getDocument() {
        return mDocument;
    }

    @Override
    public void convertPage(int pageNumber, OutputStream destination) {
        // Unlike the index-based converters in this package, this one does not shift pageNumber by
        // one before passing it on.
        getDocument().getInstance().saveAsImage(destination, ImageFormat.getPng(), pageNumber);
    }
}
