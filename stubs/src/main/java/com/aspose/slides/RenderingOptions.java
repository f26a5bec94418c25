/* Stand-in for com.aspose.slides.RenderingOptions (outside presentation engine): options of drawing a slide. */
package com.aspose.slides;

public class RenderingOptions implements IRenderingOptions {
    private String defaultRegularFont;
    private final NotesCommentsLayoutingOptions layouting = new NotesCommentsLayoutingOptions();

    @Override
    public void setDefaultRegularFont(String fontName) {
        this.defaultRegularFont = fontName;
    }

    @Override
    public NotesCommentsLayoutingOptions getNotesCommentsLayouting() {
        return layouting;
    }
}
