/* Stand-in for com.aspose.slides.IRenderingOptions (outside presentation engine): options of drawing a slide. */
package com.aspose.slides;

public interface IRenderingOptions {
    void setDefaultRegularFont(String fontName);

    NotesCommentsLayoutingOptions getNotesCommentsLayouting();
}
