/*
 * Converts a source code document to HTML by giving its instance this converter's resource stream,
 * resource object and CSS prefix factories, then letting it write the page.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources;

import com.belvovio.viewer.domain.documents.CodeDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.options.HtmlViewOptions;

import java.io.OutputStream;

public class CodeToHtmlConverter extends ToHtmlConverter {
    private final CodeDocument mDocument;

    public CodeToHtmlConverter(IDocument document, HtmlViewOptions options){
        super(document, options);
        mDocument = documentAs(CodeDocument.class);
    }


    @Override
    protected void convertPage(int pageNumber, OutputStream result) {
        // The factories are set on every page, before saveAsHtml runs.
        mDocument.getInstance().initializeExternalResourcesFactories(this.getResourceStreamFactory(), this.mResourceObjectFactory, this.mCssClassPrefixFactory);
        mDocument.getInstance().saveAsHtml(pageNumber, result, this._options.isForSinglePage(),this._options.isRenderResponsive());
    }
}
