/* Stand-in for com.aspose.slides.IShape (outside presentation engine): one shape of a slide. */
package com.aspose.slides;

public interface IShape {
    boolean getHidden();

    IPlaceholder getPlaceholder();
}
