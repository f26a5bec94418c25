/*
 * Writes a PDF holding the GIF as one image, taken from the document's stream and sized to the
 * instance's width and height.
 */
package com.belvovio.viewer.domain.documents.converting.topdf;

import com.belvovio.viewer.domain.documents.GifDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.PdfDocument;
import com.belvovio.viewer.options.PdfViewOptions;

import java.io.OutputStream;

public class GifToPdfConverter extends ToPdfConverter
{
    private final GifDocument mDocument = documentAs(GifDocument.class);

    public GifToPdfConverter(IDocument document, PdfViewOptions options)
    {
        super(document, options);
    }

    @Override
    protected void convert(int[] pageNumbers, OutputStream destination)
    {
        // The output is built from the whole document stream at its full width and height,
        // whatever page numbers are passed.
        PdfDocument.createPdfWithImage(destination, mDocument.createStream(), mDocument.getInstance().getWidth(), mDocument.getInstance().getHeight());
    }
}
