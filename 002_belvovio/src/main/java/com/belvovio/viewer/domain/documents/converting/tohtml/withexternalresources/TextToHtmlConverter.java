/*
 * Converts one page of a text document to HTML by delegating to the document instance. On each
 * call it gives that instance the current resource stream factory, the resource object factory and
 * the CSS prefix factory, then asks it to write the page with the single-page and responsive
 * settings.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources;

import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.TextDocument;
import com.belvovio.viewer.options.HtmlViewOptions;

import java.io.OutputStream;

/**
 * Converts page of the text document to HTML.
 */
public class TextToHtmlConverter extends ToHtmlConverter {
    private final TextDocument mDocument;

    public TextToHtmlConverter(final IDocument doc, final HtmlViewOptions options) {
        super(doc, options);
        mDocument = documentAs(TextDocument.class);
    }

    @Override
    protected void convertPage(final int pageNumber, final OutputStream destination) {
        // The factories are passed again on every call, so a stream factory set after construction
        // is what saveAsHtml uses to create resources.
        this.mDocument.getInstance().initializeExternalResourcesFactories(
                this.getResourceStreamFactory(),
                this.mResourceObjectFactory,
                this.mCssClassPrefixFactory
        );
        this.mDocument.getInstance().saveAsHtml(pageNumber, destination, _options.isForSinglePage(), _options.isRenderResponsive());
    }
}
