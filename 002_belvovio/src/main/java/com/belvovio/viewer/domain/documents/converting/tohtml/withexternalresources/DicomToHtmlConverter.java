/*
 * Renders a DICOM image to PNG for the single-image HTML path, supplying the output type, the
 * image bytes and the layout held by the document.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources;

import com.aspose.imaging.imageoptions.PngOptions;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.domain.documents.DicomDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.utils.ImageLayout;
import com.belvovio.viewer.options.HtmlViewOptions;

import java.io.OutputStream;

public class DicomToHtmlConverter extends SingleImageToHtmlConverter {

    private final DicomDocument mDocument;

    public DicomDocument getDocument() {
        return mDocument;
    }

    public DicomToHtmlConverter(IDocument document, HtmlViewOptions options) {
        super(document, options);
        mDocument = documentAs(DicomDocument.class);
    }

    @Override
    public FileType getOutputFileType() {
        return FileType.PNG;
    }

    @Override
    protected void saveImage(int pageNumber, OutputStream result) {
        // pageNumber is unused, so every page request saves the same whole image, and the layout
        // below ignores the page too.
        getDocument().getInstance().save(result, new PngOptions());
    }

    @Override
    protected ImageLayout getImageLayout(int pageNumber) {
        return getDocument().getImageLayout();
    }
}
