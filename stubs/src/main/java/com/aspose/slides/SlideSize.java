/* Stand-in for com.aspose.slides.SlideSize (outside presentation engine): the slide size of a presentation. */
package com.aspose.slides;

public class SlideSize {
    private final Size size;

    SlideSize(Size size) {
        this.size = size;
    }

    public Size getSize() {
        return size;
    }
}
