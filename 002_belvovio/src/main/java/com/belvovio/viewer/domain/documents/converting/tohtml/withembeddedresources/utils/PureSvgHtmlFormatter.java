/*
 * Supplies a slide-to-HTML formatting controller whose document, slide and shape start and end
 * callbacks all have empty bodies, so this controller adds no markup around any of those elements.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withembeddedresources.utils;

import com.aspose.ms.lang.ReservedForInternalUse;
import com.aspose.slides.IHtmlFormattingController;
import com.aspose.slides.IHtmlGenerator;
import com.aspose.slides.IPresentation;
import com.aspose.slides.IShape;
import com.aspose.slides.ISlide;

/**
 * Each callback is declared final, so a subclass cannot override any of them to put markup back.
 */
public class PureSvgHtmlFormatter implements IHtmlFormattingController {

    @ReservedForInternalUse
    public final void writeDocumentStart(IHtmlGenerator generator, IPresentation presentation) {

    }

    @ReservedForInternalUse
    public final void writeDocumentEnd(IHtmlGenerator generator, IPresentation presentation) {

    }

    @ReservedForInternalUse
    public final void writeSlideStart(IHtmlGenerator generator, ISlide slide) {

    }

    @ReservedForInternalUse
    public final void writeSlideEnd(IHtmlGenerator generator, ISlide slide) {

    }

    @ReservedForInternalUse
    public final void writeShapeStart(IHtmlGenerator generator, IShape shape) {

    }

    @ReservedForInternalUse
    public final void writeShapeEnd(IHtmlGenerator generator, IShape shape) {

    }
}
