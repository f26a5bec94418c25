/* Stand-in for com.aspose.slides.IPresentation (outside presentation engine, not in the first commit): a presentation as the formatters see it. */
package com.aspose.slides;

public interface IPresentation {
    SlideSize getSlideSize();
}
