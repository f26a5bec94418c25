/*
 * Renders an AI document to JPEG through the PSD library's JpegOptions at the configured quality.
 * The page number is not used, so every page request saves the whole document the same way.
 */
package com.belvovio.viewer.domain.documents.converting.tojpg;

import com.aspose.psd.imageoptions.JpegOptions;
import com.belvovio.viewer.domain.documents.AiDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.options.JpgViewOptions;

import java.io.OutputStream;

public class AiToJpgConverter extends ToJpgConverter {

    public AiDocument getDocument() {
        return mDocument;
    }

    /**
     * Field initialisers run after super(...) returns, so this lookup happens once the base
     * constructor has finished.
     */
    private AiDocument mDocument = documentAs(AiDocument.class);

    public AiToJpgConverter(IDocument document, JpgViewOptions options) {
        super(document, options);
    }

    @Override
    protected void convertPage(int pageNumber, OutputStream destination) {
        JpegOptions saveOptions = new JpegOptions();
        saveOptions.setQuality(_options.getQuality());
        mDocument.save(destination, saveOptions);
    }
}
