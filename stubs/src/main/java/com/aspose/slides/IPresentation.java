/* Stand-in for com.aspose.slides.IPresentation (outside presentation engine): a presentation as the formatters see it. */
package com.aspose.slides;

public interface IPresentation {
    SlideSize getSlideSize();
}
