/*
 * Combines font embedding with another formatter's page structure. Document and slide start and
 * end calls go to the wrapped controller. Shape start and end are not overridden, so they keep the
 * behaviour of the embedding base class. That base class is built from the list of font names,
 * turned into an array.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources.utils.slideshtmlformatters;

import com.aspose.slides.EmbedAllFontsHtmlController;
import com.aspose.slides.IHtmlFormattingController;
import com.aspose.slides.IHtmlGenerator;
import com.aspose.slides.IPresentation;
import com.aspose.slides.ISlide;

import java.util.List;

public class EmbedFontsFormatter extends EmbedAllFontsHtmlController implements IHtmlFormattingController {

    /**
     * The delegate that writes the document and slide wrappers around the embedded-font output.
     */
    private final IHtmlFormattingController _baseFormatter;

    public EmbedFontsFormatter(IHtmlFormattingController baseFormatter, List<String> excludeFontsList) {
        // The list is copied into a String array before the delegate is stored, so a null list
        // throws here.
        super(excludeFontsList.toArray(new String[0]));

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
}
