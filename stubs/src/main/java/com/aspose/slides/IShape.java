/* Stand-in for com.aspose.slides.IShape (outside presentation engine, not in the first commit): one shape of a slide. */
package com.aspose.slides;

public interface IShape {
    boolean getHidden();

    IPlaceholder getPlaceholder();
}
