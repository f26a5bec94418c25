/*
 * Base for converters that show a page as one image embedded in HTML. convertPage builds the
 * markup with createHtmlDocument and writes it to the destination through StringUtils. Subclasses
 * provide the template, the encoded image source and the image layout, and getPageStylesAsString
 * picks responsive CSS from that layout.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withembeddedresources;

import com.aspose.ms.System.StringExtensions;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.HtmlTemplates;
import com.belvovio.viewer.domain.documents.utils.ImageLayout;
import com.belvovio.viewer.licensing.ViewerLicense;
import com.belvovio.viewer.options.HtmlViewOptions;
import com.belvovio.viewer.utils.StringUtils;

import java.io.OutputStream;

public abstract class SingleImageToHtmlConverterBase extends ToHtmlConverter {

    protected SingleImageToHtmlConverterBase(IDocument document, HtmlViewOptions options) {
        super(document, options);
    }

    protected abstract String getHtmlTemplate();

    @Override
    protected void convertPage(int pageNumber, OutputStream destination) {
        String html = createHtmlDocument(pageNumber);
        StringUtils.writeToStream(html, destination);
    }

    // Fills the HTML template placeholders with the embedded image, title, styles and trial message.
    private String createHtmlDocument(int pageNumber) {
        String imgSrc = getEncodedImgSrc(pageNumber);
        // For example, page 3 gets the title "Page-3".
        String title = StringExtensions.format("Page-{0}", new Object[]{pageNumber});
        StringBuilder stylesBuilder = new StringBuilder(HtmlTemplates.BASE_EMBEDDED_STYLES.get());
        // Responsive styles are added only when isRenderResponsive is set; otherwise the page
        // carries just the base embedded styles.
        if (_options.isRenderResponsive()) {
            stylesBuilder.append(getPageStylesAsString(pageNumber));
        }
        String stylesLinkTag = StringExtensions.format("\r\n    <style type=\"text/css\">{0}\r\n    </style>",
                new Object[]{stylesBuilder.toString()});
        // Each replace changes every occurrence of its placeholder. Later steps also scan text
        // inserted by earlier ones, so the image source goes in first. A template without
        // "{trial-message}" is left as it is by that step.
        String html = getHtmlTemplate()
                .replace("{img-src}", imgSrc)
                .replace("{title}", title)
                .replace("{styles}", stylesLinkTag)
                .replace("{trial-message}", ViewerLicense.getTrialMessage());
        return html;
    }

    private String getPageStylesAsString(int pageNumber) {
        ImageLayout layout = getImageLayout(pageNumber);
        String styles;
        // LANDSCAPE uses the width-based styles and PORTRAIT the height-based ones. Any other
        // layout falls to the orientation-based styles. A null layout makes the switch throw
        // NullPointerException.
        switch (layout) {
            case LANDSCAPE:
                styles = HtmlTemplates.RESPONSIVE_STYLES_BY_WIDTH.get();
                break;
            case PORTRAIT:
                styles = HtmlTemplates.RESPONSIVE_STYLES_BY_HEIGHT.get();
                break;
            default:
                styles = HtmlTemplates.RESPONSIVE_STYLES_BY_ORIENTATION.get();
                break;
        }
        return styles;
    }

    protected abstract ImageLayout getImageLayout(int pageNumber);

    protected abstract String getEncodedImgSrc(int pageNumber);
}
