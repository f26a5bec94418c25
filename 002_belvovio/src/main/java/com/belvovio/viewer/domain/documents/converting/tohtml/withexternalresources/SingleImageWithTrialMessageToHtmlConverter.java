package com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources;

import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.HtmlTemplates;
import com.belvovio.viewer.licensing.ViewerLicense;
import com.belvovio.viewer.options.HtmlViewOptions;

/**
 * Represents engine responsible to convert document with trial message to a single image.
 */
public abstract class SingleImageWithTrialMessageToHtmlConverter extends SingleImageToHtmlConverterBase {

    /**
     * Initializes a new instance of the <see cref="SingleImageWithTrialMessageToHtmlConverter" /> class.
     *
     * @param document The document.
     * @param options  All options for view.
     */
    public SingleImageWithTrialMessageToHtmlConverter(IDocument document, HtmlViewOptions options) {
        super(document, options);
    }

    /**
     * Gets html template for html page.
     *
     * @return The string with template.
     */
    @Override
    protected String getHtmlTemplate() {
        // Checked on every call, so a license set between pages affects the next page. Unlicensed
        // output uses the template with the trial message.
        return ViewerLicense.isLicensed() ? HtmlTemplates.HTML_WITH_IMAGE_TEMPLATE.get() : HtmlTemplates.HTML_WITH_IMAGE_AND_TRIAL_MESSAGE_TEMPLATE.get();
    }
}
