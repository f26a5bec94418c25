/*
 * Renders an AI document as one PNG image for HTML output, plugging into
 * SingleImageToHtmlConverter by supplying the output file type, the image bytes and the layout
 * held by the document.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources;

import com.aspose.psd.imageoptions.PngOptions;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.domain.documents.AiDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.utils.ImageLayout;
import com.belvovio.viewer.options.HtmlViewOptions;

import java.io.OutputStream;

public class AiToHtmlConverter extends SingleImageToHtmlConverter {
    private AiDocument mDocument;

    public AiDocument getDocument() {
        return mDocument;
    }

    public AiToHtmlConverter(IDocument document, HtmlViewOptions options) {
        super(document, options);
        // Keeps the document typed as AiDocument so the later calls need no cast.
        mDocument = documentAs(AiDocument.class);
    }

    @Override
    public FileType getOutputFileType() {
        return FileType.PNG;
    }

    /**
     * pageNumber is ignored, so the whole document is saved for any page, and try-with-resources
     * closes the PngOptions after each save.
     */
    @Override
    public void saveImage(int pageNumber, OutputStream result) {
        try (PngOptions pngOptions = new PngOptions()) {
            getDocument().save(result, pngOptions);
        }
    }

    @Override
    protected ImageLayout getImageLayout(int pageNumber) {
        return getDocument().getImageLayout();
    }
}
