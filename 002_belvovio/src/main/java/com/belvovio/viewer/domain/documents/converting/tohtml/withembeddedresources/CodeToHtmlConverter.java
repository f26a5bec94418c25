/*
 * Converts a source-code document to HTML by passing each page to the document instance's own
 * saveAsHtml.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withembeddedresources;

import com.belvovio.viewer.domain.documents.CodeDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.options.HtmlViewOptions;

import java.io.OutputStream;

public class CodeToHtmlConverter extends ToHtmlConverter
{
    private final CodeDocument mDocument = documentAs(CodeDocument.class);

    public CodeToHtmlConverter(IDocument document, HtmlViewOptions options)
    {
        super(document, options);
    }

    private CodeDocument getDocument()
    {
        return mDocument;
    }

    @Override
    public void convertPage(int pageNumber, OutputStream destination)
    {
        // Passes the page number along with the single-page and responsive flags taken from the
        // view options.
        getDocument().getInstance().saveAsHtml(pageNumber, destination, _options.isForSinglePage(), _options.isRenderResponsive());
    }
}
