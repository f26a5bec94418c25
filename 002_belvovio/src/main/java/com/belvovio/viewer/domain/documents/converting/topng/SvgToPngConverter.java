/*
 * Saves an SVG document as PNG using default imaging PNG options. pageNumber is unused, so each
 * call writes the whole image to the stream.
 */
package com.belvovio.viewer.domain.documents.converting.topng;

import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.imageoptions.PngOptions;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.SvgDocument;
import com.belvovio.viewer.options.PngViewOptions;

import java.io.OutputStream;

public class SvgToPngConverter extends ToPngConverter {

    private final SvgDocument mDocument = documentAs(SvgDocument.class);

    public SvgToPngConverter(IDocument document, PngViewOptions options) {
        super(document, options);
    }

    public SvgDocument getDocument() {
        return mDocument;
    }

    @Override
    public void convertPage(int pageNumber, OutputStream destination) {
        // A new options object is created for each call, so nothing carries over between
        // conversions.
        ImageOptionsBase saveOptions = new PngOptions();
        getDocument().getInstance().save(destination, saveOptions);
    }
}
