/* Stand-in for com.aspose.slides.HtmlOptions (outside presentation engine): saving slides as HTML: formatter, link controller for outside resources, notes and comments layout. */
package com.aspose.slides;

public class HtmlOptions implements ISaveOptions {
    private final ILinkEmbedController linkEmbedController;
    private IHtmlFormatter htmlFormatter;
    private boolean showHiddenSlides;
    private int picturesCompression;
    private String defaultRegularFont;
    private boolean svgResponsiveLayout;
    private final NotesCommentsLayoutingOptions layouting = new NotesCommentsLayoutingOptions();

    public HtmlOptions() {
        this(null);
    }

    public HtmlOptions(ILinkEmbedController linkEmbedController) {
        this.linkEmbedController = linkEmbedController;
    }

    ILinkEmbedController getLinkEmbedController() {
        return linkEmbedController;
    }

    public void setHtmlFormatter(IHtmlFormatter htmlFormatter) {
        this.htmlFormatter = htmlFormatter;
    }

    IHtmlFormatter getHtmlFormatter() {
        return htmlFormatter;
    }

    /**
     * The stub's save never reads this flag, picturesCompression or defaultRegularFont;
     * Aspose.Slides applies all three when it saves HTML.
     */
    public void setShowHiddenSlides(boolean showHiddenSlides) {
        this.showHiddenSlides = showHiddenSlides;
    }

    public void setPicturesCompression(int picturesCompression) {
        this.picturesCompression = picturesCompression;
    }

    public void setDefaultRegularFont(String defaultRegularFont) {
        this.defaultRegularFont = defaultRegularFont;
    }

    public void setSvgResponsiveLayout(boolean svgResponsiveLayout) {
        this.svgResponsiveLayout = svgResponsiveLayout;
    }

    boolean getSvgResponsiveLayout() {
        return svgResponsiveLayout;
    }

    public NotesCommentsLayoutingOptions getNotesCommentsLayouting() {
        return layouting;
    }
}
