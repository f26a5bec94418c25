/* Stand-in for com.aspose.slides.NotesSize (outside presentation engine): the size of a notes page: the slide with room for its notes below. */
package com.aspose.slides;

public class NotesSize {
    private final Size size;

    NotesSize(Size size) {
        this.size = size;
    }

    public Size getSize() {
        return size;
    }
}
