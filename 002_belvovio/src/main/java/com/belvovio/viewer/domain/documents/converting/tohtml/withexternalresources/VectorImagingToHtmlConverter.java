/*
 * Renders a vector imaging document page as a PNG image for the single-image HTML base converter.
 * saveImage passes the page number to the document's own save with default PNG options, and
 * getImageLayout forwards the per-page layout from the same document.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources;

import com.aspose.imaging.imageoptions.PngOptions;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.VectorImagingDocument;
import com.belvovio.viewer.domain.documents.utils.ImageLayout;
import com.belvovio.viewer.options.HtmlViewOptions;

import java.io.OutputStream;

/**
 * Represents a converter that converts documents supported by the {@link VectorImagingDocument} to the HTML format.
 */
public class VectorImagingToHtmlConverter extends SingleImageToHtmlConverter
{
    private final VectorImagingDocument mDocument;

    public VectorImagingToHtmlConverter(IDocument document, HtmlViewOptions options)
    {
        super(document, options);
        // The typed document is looked up once here, and both overrides use it.
        mDocument = documentAs(VectorImagingDocument.class);
    }

    @Override
    public FileType getOutputFileType()
    {
        return FileType.PNG;
    }

    @Override
    public void saveImage(int pageNumber, OutputStream destination)
    {
        mDocument.save(pageNumber, destination, new PngOptions());
    }

    @Override
    protected ImageLayout getImageLayout(int pageNumber)
    {
        return mDocument.getImageLayout(pageNumber);
    }
}
