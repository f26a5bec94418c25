/*
 * Saves a WebP document as PNG using default imaging PNG options. pageNumber is unused, so each
 * call writes the whole image.
 */
package com.belvovio.viewer.domain.documents.converting.topng;

import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.imageoptions.PngOptions;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.WebpDocument;
import com.belvovio.viewer.options.PngViewOptions;

import java.io.OutputStream;

public class WebpToPngConverter extends ToPngConverter {

    private final WebpDocument mDocument = documentAs(WebpDocument.class);

    public WebpToPngConverter(IDocument document, PngViewOptions options) {
        super(document, options);
    }

    public WebpDocument getDocument() {
        return mDocument;
    }

    @Override
    public void convertPage(int pageNumber, OutputStream destination) {
        // Options are created fresh for each call, so nothing is shared between conversions or
        // carried over from earlier saves.
        ImageOptionsBase saveOptions = new PngOptions();
        getDocument().getInstance().save(destination, saveOptions);
    }
}
