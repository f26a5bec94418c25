package com.belvovio.viewer.options;

/**
 * PDF (Portable Document Format) options.
 */
public class PdfOptions
{

    /**
     * Every boolean option starts false.
     */
    private boolean disableCharsGrouping;

    private boolean enableLayeredRendering;

    private boolean enableFontHinting;

    private boolean renderOriginalPageSize;

    /**
     * The constructor sets this to LOW, so it is non-null unless a caller sets null.
     */
    private ImageQuality imageQuality;

    private boolean renderTextAsImage;

    /**
     * <p>Constructor</p>
     *
     */
    public PdfOptions() {
        // Calls the setter rather than a field initializer.
        setImageQuality(ImageQuality.LOW);
    }

    /**
     * @return true to view the document as image; false to view the document containing text;
     * default value is false
     */
    public boolean isRenderTextAsImage() {
        return renderTextAsImage;
    }

    /**
     * @param renderTextAsImage true to view the document as image; false to view the document containing text
     */
    public void setRenderTextAsImage(boolean renderTextAsImage) {
        this.renderTextAsImage = renderTextAsImage;
    }

    /**
     * Gets value that specifies whether to prevent grouping chars (false by default)
     *
     */
    public final boolean isDisableCharsGrouping()
    {
        return this.disableCharsGrouping;
    }

    /**
     * Sets value that specifies whether to prevent grouping chars (false by default)
     *
     */
    public final void setDisableCharsGrouping(boolean value)
    {
        this.disableCharsGrouping = value;
    }

    /**
     * Gets value that specifies whether to enable layered rendering (false by default)
     *
     */
    public final boolean isEnableLayeredRendering()
    {
        return this.enableLayeredRendering;
    }

    /**
     * Sets value that specifies whether to enable layered rendering (false by default)
     *
     */
    public final void setEnableLayeredRendering(boolean value)
    {
        this.enableLayeredRendering = value;
    }

    /**
     * Gets value that specifies whether to enable font hinting (false by default)
     *
     */
    public final boolean isEnableFontHinting()
    {
        return this.enableFontHinting;
    }

    /**
     * Sets value that specifies whether to enable font hinting (false by default)
     *
     */
    public final void setEnableFontHinting(boolean value)
    {
        this.enableFontHinting = value;
    }

    /**
     * If set to true, document pages will be rendered in the size that they were designed.
     * Default value is false.
     * @return whether pages are rendered in their original page size
     */
    public boolean isRenderOriginalPageSize() {
        return renderOriginalPageSize;
    }

    /**
     * Sets option whether to render document pages in the same size as they were designed using the original page size option
     * @param renderOriginalPageSize true to render pages in their original page size
     */
    public void setRenderOriginalPageSize(boolean renderOriginalPageSize) {
        this.renderOriginalPageSize = renderOriginalPageSize;
    }

    /**
     * Specifies images quality for better or faster performance
     *
     */
    public final ImageQuality getImageQuality() {
        return this.imageQuality;
    }

    /**
     * Specifies images quality for better or faster performance
     *
     */
    public final void setImageQuality(ImageQuality value) {
        this.imageQuality = value;
    }
}
