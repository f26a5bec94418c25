/*
 * Converts a GIF document for the HTML view by copying the document's stream unchanged to the
 * image destination. It reports GIF as the output type and takes the image layout from the
 * document; the base class builds the rest of the page.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources;

import com.belvovio.viewer.FileType;
import com.belvovio.viewer.domain.documents.GifDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.utils.ImageLayout;
import com.belvovio.viewer.options.HtmlViewOptions;
import com.belvovio.viewer.utils.StreamUtils;

import java.io.OutputStream;

public class GifToHtmlConverter extends SingleImageWithTrialMessageToHtmlConverter
{
    private final GifDocument mDocument = documentAs(GifDocument.class);

    public GifToHtmlConverter(IDocument document, HtmlViewOptions options)
    {
        super(document, options);
    }

    @Override
    public void saveImage(int pageNumber, OutputStream destination)
    {
        StreamUtils.safeSeekToStart(mDocument.createStream());
        StreamUtils.copy(mDocument.createStream(), destination);
    }

    @Override
    public FileType getOutputFileType()
    {
        return FileType.GIF;
    }

    @Override
    protected ImageLayout getImageLayout(int pageNumber)
    {
        // Every page gets the same layout; the page number is not used.
        return mDocument.getImageLayout();
    }
}
