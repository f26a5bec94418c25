/*
 * Chooses the page template from the license state: licensed use gets the plain image template,
 * unlicensed use gets the variant that carries the trial message.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withembeddedresources;

import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.HtmlTemplates;
import com.belvovio.viewer.licensing.ViewerLicense;
import com.belvovio.viewer.options.HtmlViewOptions;

public abstract class SingleImageWithTrialMessageToHtmlConverter extends SingleImageToHtmlConverterBase {

    protected SingleImageWithTrialMessageToHtmlConverter(IDocument document, HtmlViewOptions options) {
        super(document, options);
    }

    @Override
    protected String getHtmlTemplate() {
        // The license is checked on every call, so a change in license state applies from the next
        // page onward.
        return ViewerLicense.isLicensed()
                ? HtmlTemplates.HTML_WITH_IMAGE_TEMPLATE.get()
                : HtmlTemplates.HTML_WITH_IMAGE_AND_TRIAL_MESSAGE_TEMPLATE.get();
    }
}
