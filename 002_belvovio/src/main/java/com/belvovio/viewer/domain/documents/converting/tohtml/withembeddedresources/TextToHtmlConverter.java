/*
 * Hands page rendering to the text document instance's saveAsHtml, passing the page number, the
 * single-page flag and the responsive flag; no save options are built here.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withembeddedresources;

import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.TextDocument;
import com.belvovio.viewer.options.HtmlViewOptions;

import java.io.OutputStream;

public class TextToHtmlConverter extends ToHtmlConverter {

    private final TextDocument mDocument;

    public TextToHtmlConverter(IDocument document, HtmlViewOptions options) {
        super(document, options);
        this.mDocument = documentAs(TextDocument.class);
    }

    @Override
    protected void convertPage(int pageNumber, OutputStream destination) {
        getDocument().getInstance().saveAsHtml(pageNumber, destination, _options.isForSinglePage(), _options.isRenderResponsive());
    }


    public TextDocument getDocument() {
        return mDocument;
    }
}
