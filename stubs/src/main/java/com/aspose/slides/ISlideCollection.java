/* Stand-in for com.aspose.slides.ISlideCollection (outside presentation engine): the slides of a presentation. */
package com.aspose.slides;

public interface ISlideCollection extends Iterable<ISlide> {
    ISlide get_Item(int index);

    int size();
}
