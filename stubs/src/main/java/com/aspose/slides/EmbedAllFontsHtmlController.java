/* Stand-in for com.aspose.slides.EmbedAllFontsHtmlController (outside presentation engine): formatting controller that writes a plain HTML document around the slides (no fonts are embedded: the slides are pictures with their text over them). */
package com.aspose.slides;

public class EmbedAllFontsHtmlController implements IHtmlFormattingController {
    private final String[] fontNameExcludeList;

    public EmbedAllFontsHtmlController() {
        this(new String[0]);
    }

    public EmbedAllFontsHtmlController(String[] fontNameExcludeList) {
        this.fontNameExcludeList = fontNameExcludeList == null ? new String[0] : fontNameExcludeList.clone();
    }

    @Override
    public void writeDocumentStart(IHtmlGenerator generator, IPresentation presentation) {
        generator.addHtml("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>");
    }

    @Override
    public void writeDocumentEnd(IHtmlGenerator generator, IPresentation presentation) {
        generator.addHtml("</body></html>");
    }

    @Override
    public void writeSlideStart(IHtmlGenerator generator, ISlide slide) {
        generator.addHtml("<div class=\"slide\" id=\"slideslide" + slide.getSlideNumber() + "\">");
    }

    @Override
    public void writeSlideEnd(IHtmlGenerator generator, ISlide slide) {
        generator.addHtml("</div>");
    }

    @Override
    public void writeShapeStart(IHtmlGenerator generator, IShape shape) {
    }

    @Override
    public void writeShapeEnd(IHtmlGenerator generator, IShape shape) {
    }
}
