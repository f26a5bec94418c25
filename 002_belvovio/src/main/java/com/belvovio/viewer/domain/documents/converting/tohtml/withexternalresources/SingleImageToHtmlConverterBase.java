package com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources;

import com.aspose.ms.System.StringExtensions;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.HtmlTemplates;
import com.belvovio.viewer.domain.documents.utils.ImageLayout;
import com.belvovio.viewer.licensing.ViewerLicense;
import com.belvovio.viewer.options.HtmlViewOptions;
import com.belvovio.viewer.results.Resource;
import com.belvovio.viewer.utils.StringUtils;

import java.io.OutputStream;

/**
 * Represents engine responsible to convert document to a single image.
 */
public abstract class SingleImageToHtmlConverterBase extends ToHtmlConverter {

    /**
     * Initializes a new instance of the <see cref="SingleImageToHtmlConverterBase"/> class.
     *
     * @param document The document to process.
     * @param options All options for view.
     */
    protected SingleImageToHtmlConverterBase(IDocument document, HtmlViewOptions options) {
        super(document, options);
    }

    /**
     * Gets HTML template.
     * @return <see cref="String"/> with template.
     */
    protected abstract String getHtmlTemplate();

    /**
     * Gets a type of output file.
     * @return <see cref="FileType"/> instance.
     */
    protected abstract FileType getOutputFileType();

    /**
     * Provides a layout of output file.
     * @param pageNumber Image page number.
     * @return <see cref="ImageLayout"/> instance.
     */
    protected abstract ImageLayout getImageLayout(int pageNumber);

    /**
     * Saves image file.
     * @param pageNumber The number of page to save.
     * @param destination The destination stream.
     */
    protected abstract void saveImage(int pageNumber, OutputStream destination);

    /**
     * Converts page and writes result to the provided stream.
     * @param pageNumber The page number.
     * @param destination The destination stream.
     */
    @Override
    protected void convertPage(int pageNumber, OutputStream destination) {
        // The CSS and image resources are written while the HTML is built, before the HTML itself
        // reaches destination.
        String html = createHtmlDocument(pageNumber);
        StringUtils.writeToStream(html, destination);
    }

    /**
     * Creates html document with specified parameters.
     * @param pageNumber The number of page to render in HTML document.
     * @return The string with html document.
     */
    private String createHtmlDocument(int pageNumber) {
        // The CSS resource is created first so its URL can be inserted into the template.
        Resource css = createCss(pageNumber);
        String cssUrl = getResourceUrl(pageNumber, css);
        String stylesLink = getStylesLink(cssUrl);

        Resource image = createImageResource(pageNumber);
        String imageSrc = getResourceUrl(pageNumber, image);

        // For example, page 3 gives the title "Page-3".
        String title = StringExtensions.format("Page-{0}", new Object[]{pageNumber});
        // Each placeholder is replaced literally wherever it occurs; a template without a
        // placeholder simply has nothing replaced for it.
        String html = getHtmlTemplate()
                .replace("{img-src}", imageSrc)
                .replace("{title}", title)
                .replace("{styles}", stylesLink)
                .replace("{trial-message}", ViewerLicense.getTrialMessage());
        return html;
    }

    /**
     * Creates image resource.
     * @param pageNumber Page number to save.
     * @return The <see cref="Resource"/> instance which contains saved image.
     */
    private Resource createImageResource(int pageNumber) {
        // Only one image per page is created, so no part number is passed.
        Resource resource = createResource(getOutputFileType(), false);
        OutputStream destination = getResourceStream(pageNumber, resource);
        try {
            saveImage(pageNumber, destination);
        } finally {
            // The stream is released right after saveImage, before the HTML that references the image
            // is written.
            releaseResourceStream(pageNumber, resource, destination);
        }
        return resource;
    }

    /**
     * Builds styles link to external stylesheet.
     * @param cssUrl CSS url.
     * @return The string with stylesheet reference.
     */
    private String getStylesLink(String cssUrl) {
        // The leading newline and indentation only format the link inside the template's head.
        return StringExtensions.format("\n    <link rel=\"stylesheet\" type=\"text/css\" href=\"{0}\">", new Object[]{cssUrl});
    }

    /**
     * Creates CSS file and returns stylesheet reference.
     * @param pageNumber Page number to create css.
     * @return The <see cref="Resource"/> instance with css file reference.
     */
    private Resource createCss(int pageNumber) {
        Resource cssResource = createResource(".css", false);
        String styles = buildStyles(pageNumber);
        saveResource(pageNumber, cssResource, styles);
        return cssResource;
    }

    /**
     * Builds styles for an image.
     * @param pageNumber Page number to generate styles.
     * @return The string with content of css file.
     */
    private String buildStyles(int pageNumber) {
        StringBuilder stylesBuilder = new StringBuilder(HtmlTemplates.BASE_EXTERNAL_STYLES.get());
        // Responsive rules are appended only when requested; otherwise the CSS holds only the base
        // external styles.
        if (_options.isRenderResponsive()) {
            stylesBuilder.append(getPageStyles(pageNumber));
        }
        String styles = stylesBuilder.toString();
        return styles;
    }

    /**
     * Gets styles for page image depended of image layout.
     * @param pageNumber Page number to generate styles.
     * @return Styles to make document responsive depends on page dimensions.
     */
    private String getPageStyles(int pageNumber) {
        ImageLayout layout = getImageLayout(pageNumber);
        String styles;
        // LANDSCAPE pages scale by width and PORTRAIT pages by height. Any other layout falls back
        // to orientation-based rules.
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
}
