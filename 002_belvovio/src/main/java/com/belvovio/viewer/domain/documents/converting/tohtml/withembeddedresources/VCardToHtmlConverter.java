package com.belvovio.viewer.domain.documents.converting.tohtml.withembeddedresources;

import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.VCardDocument;
import com.belvovio.viewer.options.HtmlViewOptions;

import java.io.OutputStream;

/**
 * Output comes entirely from the vCard document's own saveAsHtml. The page number is passed
 * through unchanged.
 */
public class VCardToHtmlConverter extends ToHtmlConverter
{
    private final VCardDocument mDocument;

    /**
     * Initializes a new instance of the {@link VCardToHtmlConverter}
     *
     * @param document Associated document
     * @param options  HTML conversion options
     */
    public VCardToHtmlConverter ( IDocument document, HtmlViewOptions options )
    {
        super ( document, options );
        // The typed document is resolved once, at construction.
        mDocument = this.documentAs ( VCardDocument.class );
    }

    /**
     * @return the document.
     */
    private VCardDocument getDocument ( )
    {
        return mDocument;
    }

    @Override
    public void convertPage ( int pageNumber, OutputStream destination )
    {
        getDocument ( ).getInstance ( ).saveAsHtml ( destination, pageNumber );
    }
}
