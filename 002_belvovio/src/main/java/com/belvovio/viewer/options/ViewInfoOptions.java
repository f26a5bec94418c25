package com.belvovio.viewer.options;

import com.belvovio.viewer.utils.OptionUtils;

/**
 * Class ViewInfoOptions contains view creation settings.
 */
public class ViewInfoOptions extends BaseViewOptions implements IMaxSizeOptions {

    /**
     * Used as the exception message that names the null parameter in the from* factories.
     */
    private static final String OPTIONS = "options";
    private boolean extractText;
    private int maxWidth;
    private int maxHeight;
    private int width;
    private int height;

    /**
     * Gets the value determines whether text will be extracted or not in view info json.
     *
     * @return If flag is set to true, the text will be extracted in each info page json.
     */
    public boolean isExtractText() {
        return extractText;
    }

    /**
     * Sets the value determines whether text will be extracted or not in view info json.
     *
     * @param extractText If flag is set to true, the text will be extracted in each info page json.
     */
    public void setExtractText(boolean extractText) {
        this.extractText = extractText;
    }

    /**
     * Gets the maximum width for the first resolution in page image.
     */
    @Override
    public int getMaxWidth() {
        return maxWidth;
    }

    /**
     * Sets the maximum width for the first resolution in page image.
     */
    @Override
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    /**
     * Gets the maximum height for the first resolution in page image.
     */
    @Override
    public int getMaxHeight() {
        return maxHeight;
    }

    /**
     * Sets the maximum height for the first resolution in page image.
     */
    @Override
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    /**
     * Get the width in pixels for the first resolution in page image.
     */
    public int getWidth() {
        return width;
    }

    /**
     * Set the width in pixels for the first resolution in page image.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Get the height in pixels for the first resolution in page image.
     */
    public int getHeight() {
        return height;
    }

    /**
     * Set the height in pixels for the first resolution in page image.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Used by the for* factories. Width, height, the maximum sizes and extractText stay at zero or
     * false.
     */
    private ViewInfoOptions(boolean forHtmlView, boolean renderSinglePage) {
        setForHtmlView(forHtmlView);
        setForSinglePage(renderSinglePage);
    }

    /**
     * Copies the shared base settings first, then the size fields chosen by the runtime type of
     * options. Fields with no matching type stay zero.
     */
    private ViewInfoOptions(BaseViewOptions options) {
        OptionUtils.copyBaseViewOptions(this, options);
        if (options instanceof IMaxSizeOptions) {
            final IMaxSizeOptions maxSizeOptions = (IMaxSizeOptions) options;
            this.maxWidth = maxSizeOptions.getMaxWidth();
            this.maxHeight = maxSizeOptions.getMaxHeight();
        }
        // These checks are not exclusive. A later matching branch overwrites values set by an
        // earlier one.
        if (options instanceof JpgViewOptions) {
            this.width = ((JpgViewOptions) options).getWidth();
            this.height = ((JpgViewOptions) options).getHeight();
        }
        if (options instanceof PngViewOptions) {
            this.width = ((PngViewOptions) options).getWidth();
            this.height = ((PngViewOptions) options).getHeight();
        }
        // For HTML and PDF options the image size getters are used. They replace any values taken
        // in the IMaxSizeOptions branch.
        if (options instanceof HtmlViewOptions) {
            final HtmlViewOptions viewOptions = (HtmlViewOptions) options;
            this.maxHeight = viewOptions.getImageMaxHeight();
            this.maxWidth = viewOptions.getImageMaxWidth();
            this.width = viewOptions.getImageWidth();
            this.height = viewOptions.getImageHeight();
        }
        if (options instanceof PdfViewOptions) {
            final PdfViewOptions viewOptions = (PdfViewOptions) options;
            this.maxHeight = viewOptions.getImageMaxHeight();
            this.maxWidth = viewOptions.getImageMaxWidth();
            this.width = viewOptions.getImageWidth();
            this.height = viewOptions.getImageHeight();
        }
    }

    /**
     * Returning view creation settings for html view.
     */
    public static ViewInfoOptions forHtmlView() {
        return new ViewInfoOptions(true, false);
    }

    /**
     * Returning view creation settings for html view.
     *
     * @param renderSinglePage If true, single page view will be rendered.
     */
    public static ViewInfoOptions forHtmlView(boolean renderSinglePage) {
        return new ViewInfoOptions(true, renderSinglePage);
    }

    /**
     * Returning view creation settings object for jpg view.
     */
    public static ViewInfoOptions forJpgView() {
        // Built as a non-HTML, multi-page view, then switched to jpg output. extractText stays
        // false.
        final ViewInfoOptions viewInfoOptions = new ViewInfoOptions(false, false);
        viewInfoOptions.setForJpgView(true);
        return viewInfoOptions;
    }

    /**
     * Returning view creation settings object for jpg view.
     *
     * @param extractText If flag is set to true, the text will be extracted in each viewPage json.
     */
    public static ViewInfoOptions forJpgView(boolean extractText) {
        final ViewInfoOptions viewInfoOptions = new ViewInfoOptions(false, false);
        viewInfoOptions.extractText = extractText;
        viewInfoOptions.setForJpgView(true);
        return viewInfoOptions;
    }

    /**
     * Returning view creation settings object for png view.
     */
    public static ViewInfoOptions forPngView() {
        // Same as forJpgView, but with the png flag switched on.
        final ViewInfoOptions viewInfoOptions = new ViewInfoOptions(false, false);
        viewInfoOptions.setForPngView(true);
        return viewInfoOptions;
    }

    /**
     * Returning view creation settings object for png view.
     *
     * @param extractText If flag is set to true, the text will be extracted in each viewPage json.
     */
    public static ViewInfoOptions forPngView(boolean extractText) {
        final ViewInfoOptions viewInfoOptions = new ViewInfoOptions(false, false);
        viewInfoOptions.extractText = extractText;
        viewInfoOptions.setForPngView(true);
        return viewInfoOptions;
    }

    /**
     * Rejects null with IllegalArgumentException. Unlike the png and jpg variants, extractText is
     * not copied here and no image output flag is set.
     */
    public static ViewInfoOptions fromHtmlViewOptions(HtmlViewOptions options) {
        if (options == null) {
            throw new IllegalArgumentException(OPTIONS);
        }
        return new ViewInfoOptions(options);
    }

    public static ViewInfoOptions fromPngViewOptions(PngViewOptions options) {
        if (options == null) {
            throw new IllegalArgumentException(OPTIONS);
        }
        final ViewInfoOptions viewInfoOptions = new ViewInfoOptions(options);
        // Copied after construction because the constructor carries only sizes. The png flag is
        // then set to true whatever the source held.
        viewInfoOptions.setExtractText(options.isExtractText());
        viewInfoOptions.setForPngView(true);
        return viewInfoOptions;
    }

    public static ViewInfoOptions fromJpgViewOptions(JpgViewOptions options) {
        if (options == null) {
            throw new IllegalArgumentException(OPTIONS);
        }
        final ViewInfoOptions viewInfoOptions = new ViewInfoOptions(options);
        // Same order for jpg: first the text flag from the source, then the jpg flag set to true.
        viewInfoOptions.setExtractText(options.isExtractText());
        viewInfoOptions.setForJpgView(true);
        return viewInfoOptions;
    }
}
