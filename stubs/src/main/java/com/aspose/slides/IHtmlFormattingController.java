/* Stand-in for com.aspose.slides.IHtmlFormattingController (outside presentation engine): writes the HTML around the document, each slide and each shape. */
package com.aspose.slides;

public interface IHtmlFormattingController {
    void writeDocumentStart(IHtmlGenerator generator, IPresentation presentation);

    void writeDocumentEnd(IHtmlGenerator generator, IPresentation presentation);

    void writeSlideStart(IHtmlGenerator generator, ISlide slide);

    void writeSlideEnd(IHtmlGenerator generator, ISlide slide);

    void writeShapeStart(IHtmlGenerator generator, IShape shape);

    void writeShapeEnd(IHtmlGenerator generator, IShape shape);
}
