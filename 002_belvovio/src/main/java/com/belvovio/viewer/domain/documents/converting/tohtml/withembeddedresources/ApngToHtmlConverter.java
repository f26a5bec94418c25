/*
 * Renders an APNG document to HTML by passing its frames and dimensions to the shared
 * animated-image saver.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withembeddedresources;

import com.belvovio.viewer.domain.documents.ApngDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.utils.AnimatedImageToHtmlSaver;
import com.belvovio.viewer.options.HtmlViewOptions;

import java.io.OutputStream;

public class ApngToHtmlConverter extends ToHtmlConverter
{
    private ApngDocument mDocument = documentAs(ApngDocument.class);

    public ApngDocument getDocument()
    {
        return mDocument;
    }

    /**
     * Creates instance of ApngToHtmlConverter
     */
    public ApngToHtmlConverter(IDocument document, HtmlViewOptions options)
    {
        super(document, options);
    }

    @Override
    protected void convertPage(int pageNumber, OutputStream destination)
    {
        // Height comes before width in the argument list. The frames come straight from the pages
        // of the document instance, not from its raw stream.
        AnimatedImageToHtmlSaver.saveAsHtml(destination, mDocument.getInstance().getHeight(), mDocument.getInstance().getWidth(), mDocument.getInstance().getPages());
    }
}
