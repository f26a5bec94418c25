/*
 * Passes each of its six formatting calls (document, slide and shape start and end) unchanged to
 * the wrapped controller and adds no markup of its own. Unlike EmbedFontsFormatter it has no
 * font-handling base class, so the whole output comes from the delegate.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources.utils.slideshtmlformatters;

import com.aspose.slides.IHtmlFormattingController;
import com.aspose.slides.IHtmlGenerator;
import com.aspose.slides.IPresentation;
import com.aspose.slides.IShape;
import com.aspose.slides.ISlide;

public class ExcludeFontsFormatter implements IHtmlFormattingController {

    private final IHtmlFormattingController _baseFormatter;

    /**
     * The delegate is stored without a check, so a null one fails on the first write call rather
     * than here.
     */
    public ExcludeFontsFormatter(IHtmlFormattingController baseFormatter) {
        _baseFormatter = baseFormatter;
    }

    @Override
    public void writeDocumentStart(IHtmlGenerator generator, IPresentation presentation) {
        _baseFormatter.writeDocumentStart(generator, presentation);
    }

    @Override
    public void writeDocumentEnd(IHtmlGenerator generator, IPresentation presentation) {
        _baseFormatter.writeDocumentEnd(generator, presentation);
    }

    @Override
    public void writeSlideStart(IHtmlGenerator generator, ISlide slide) {
        _baseFormatter.writeSlideStart(generator, slide);
    }

    @Override
    public void writeSlideEnd(IHtmlGenerator generator, ISlide slide) {
        _baseFormatter.writeSlideEnd(generator, slide);
    }

    @Override
    public void writeShapeStart(IHtmlGenerator generator, IShape shape) {
        _baseFormatter.writeShapeStart(generator, shape);
    }

    @Override
    public void writeShapeEnd(IHtmlGenerator generator, IShape shape) {
        _baseFormatter.writeShapeEnd(generator, shape);
    }
}
