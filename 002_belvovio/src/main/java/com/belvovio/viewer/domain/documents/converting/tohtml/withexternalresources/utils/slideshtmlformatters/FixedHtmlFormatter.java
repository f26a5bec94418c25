/*
 * Writes a fixed HTML frame. At document start it emits the text loaded from the HEADER1 resource.
 * Each slide is wrapped in its own body element, and the document ends with a closing html tag.
 * Shapes get no surrounding markup.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources.utils.slideshtmlformatters;

import com.aspose.slides.IHtmlFormattingController;
import com.aspose.slides.IHtmlGenerator;
import com.aspose.slides.IPresentation;
import com.aspose.slides.IShape;
import com.aspose.slides.ISlide;
import com.belvovio.foundation.utils.FromResourceLoader;

public class FixedHtmlFormatter implements IHtmlFormattingController {

    /**
     * Static, so one loader serves every instance of this formatter.
     */
    private static final FromResourceLoader HEADER1 = new FromResourceLoader("HEADER1") {
        @Override
        protected Class<?> getContext() {
            return FixedHtmlFormatter.class;
        }
    };

    @Override
    public void writeDocumentStart(IHtmlGenerator generator, IPresentation presentation) {
        generator.addHtml(HEADER1.get());
    }

    @Override
    public void writeDocumentEnd(IHtmlGenerator generator, IPresentation presentation) {
        generator.addHtml("</html>");
    }

    @Override
    public void writeSlideStart(IHtmlGenerator generator, ISlide slide) {
        // This runs once per slide, so a presentation with several slides produces several body
        // elements.
        generator.addHtml("<body>\n");
    }

    @Override
    public void writeSlideEnd(IHtmlGenerator generator, ISlide slide) {
        generator.addHtml("</body>\n");
    }

    @Override
    public void writeShapeStart(IHtmlGenerator generator, IShape shape) {
    }

    @Override
    public void writeShapeEnd(IHtmlGenerator generator, IShape shape) {
    }
}
