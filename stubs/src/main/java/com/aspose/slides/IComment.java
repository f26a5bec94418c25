/* Stand-in for com.aspose.slides.IComment (outside presentation engine): one comment on a slide. */
package com.aspose.slides;

public interface IComment {
    String getText();

    ISlide getSlide();

    Position getPosition();

    CreatedTime getCreatedTime();
}
