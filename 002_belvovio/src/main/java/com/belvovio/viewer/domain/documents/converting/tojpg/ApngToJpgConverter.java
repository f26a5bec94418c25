/*
 * Converts one frame of an animated PNG to JPEG at the configured quality. The 1-based page number
 * is treated as a frame position.
 */
package com.belvovio.viewer.domain.documents.converting.tojpg;

import com.aspose.imaging.Image;
import com.aspose.imaging.imageoptions.JpegOptions;
import com.belvovio.viewer.domain.documents.ApngDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.options.JpgViewOptions;

import java.io.OutputStream;

public class ApngToJpgConverter extends ToJpgConverter {

    public ApngDocument getDocument() {
        return mDocument;
    }

    /**
     * Initialised after the base constructor runs, like the other converters' document fields.
     */
    private ApngDocument mDocument = documentAs(ApngDocument.class);

    public ApngToJpgConverter(IDocument document, JpgViewOptions options) {
        super(document, options);
    }

    @Override
    protected void convertPage(int pageNumber, OutputStream destination) {
        JpegOptions saveOptions = new JpegOptions();
        saveOptions.setQuality(_options.getQuality());

        // Frames of the animated image are treated as pages
        Image frame = mDocument.getInstance().getPages()[pageNumber - 1];
        // Page 3 was read from index 2. A page number beyond the frame count throws
        // ArrayIndexOutOfBoundsException before this save.
        frame.save(destination, saveOptions);
    }
}
