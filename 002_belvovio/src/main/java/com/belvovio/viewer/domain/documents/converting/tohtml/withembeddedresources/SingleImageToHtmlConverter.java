/*
 * Fixes the page template to the plain image template; subclasses still supply the encoded image
 * source and the layout.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withembeddedresources;

import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.HtmlTemplates;
import com.belvovio.viewer.options.HtmlViewOptions;

public abstract class SingleImageToHtmlConverter extends SingleImageToHtmlConverterBase {

    protected SingleImageToHtmlConverter(IDocument document, HtmlViewOptions options) {
        super(document, options);
    }

    @Override
    protected String getHtmlTemplate() {
        return HtmlTemplates.HTML_WITH_IMAGE_TEMPLATE.get();
    }
}
