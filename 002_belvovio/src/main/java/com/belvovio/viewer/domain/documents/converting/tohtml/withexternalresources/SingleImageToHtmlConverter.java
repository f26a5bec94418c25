package com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources;

import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.HtmlTemplates;
import com.belvovio.viewer.options.HtmlViewOptions;

/**
 * Represents engine responsible to convert document to a single image.
 */
public abstract class SingleImageToHtmlConverter extends SingleImageToHtmlConverterBase {

    /**
     * Initializes a new instance of the <see cref="SingleImageToHtmlConverter"/> class.
     *
     * @param document The document to process.
     * @param options All options for view.
     */
    protected SingleImageToHtmlConverter(IDocument document, HtmlViewOptions options) {
        super(document, options);
    }

    /**
     * Gets HTML template.
     * @return <see cref="String"/> with template.
     */
    @Override
    protected String getHtmlTemplate() {
        // The same template is returned whether or not a license is set.
        return HtmlTemplates.HTML_WITH_IMAGE_TEMPLATE.get();
    }
}
