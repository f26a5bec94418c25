/*
 * Writes a responsive HTML frame. At document start the HEADER2 resource text has two placeholders
 * filled in: {PAGE_RATIO} with the slide height as a percentage of the width, and {DIV-CCS-CLASS}
 * with the prefixed slide class. Each slide is wrapped in a body element and a div of that class,
 * and both are closed at slide end. The class name is rebuilt from the callback on every call, so
 * the header and the slide divs match only if the callback returns the same prefix each time.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources.utils.slideshtmlformatters;

import com.aspose.ms.System.DoubleExtensions;
import com.aspose.ms.System.StringExtensions;
import com.aspose.slides.IHtmlFormattingController;
import com.aspose.slides.IHtmlGenerator;
import com.aspose.slides.IPresentation;
import com.aspose.slides.IShape;
import com.aspose.slides.ISlide;
import com.belvovio.foundation.utils.FromResourceLoader;
import com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources.utils.GetCssClassPrefixCallback;
import com.belvovio.viewer.domain.documents.utils.Constants;

public class ResponsiveHtmlFormatter implements IHtmlFormattingController {

    private static final FromResourceLoader HEADER2 = new FromResourceLoader("HEADER2") {
        @Override
        protected Class<?> getContext() {
            return ResponsiveHtmlFormatter.class;
        }
    };
    /**
     * Read each time a class name is needed rather than once in the constructor.
     */
    private final GetCssClassPrefixCallback _getCssClassPrefix;

    public ResponsiveHtmlFormatter(GetCssClassPrefixCallback getCssClassPrefix) {
        _getCssClassPrefix = getCssClassPrefix;
    }

    @Override
    public void writeDocumentStart(IHtmlGenerator generator, IPresentation presentation) {
        String pageRatio = GetPageRatio(presentation);
        String divCssClass = getMainDivCssClass();

        // String.replace swaps every occurrence of each placeholder, not just the first.
        String header = HEADER2.get()
                .replace("{PAGE_RATIO}", pageRatio)
                .replace("{DIV-CCS-CLASS}", divCssClass);

        generator.addHtml(header);
    }

    @Override
    public void writeDocumentEnd(IHtmlGenerator generator, IPresentation presentation) {
        generator.addHtml("</html>");
    }

    @Override
    public void writeSlideStart(IHtmlGenerator generator, ISlide slide) {
        String divCssClass = getMainDivCssClass();
        // The div opened here is closed in writeSlideEnd, so the two must stay paired.
        generator.addHtml("<body>\n"
                + StringExtensions.format("<div class=\"{0}\">\n", new Object[]{divCssClass}));
    }

    @Override
    public void writeSlideEnd(IHtmlGenerator generator, ISlide slide) {
        generator.addHtml("</div>\n</body>\n");
    }

    @Override
    public void writeShapeStart(IHtmlGenerator generator, IShape shape) {
    }

    @Override
    public void writeShapeEnd(IHtmlGenerator generator, IShape shape) {
    }

    private String GetPageRatio(IPresentation presentation) {
        // Height is divided by width and then scaled. For a 720 by 540 slide, 540 / 720 * 100
        // gives 75. A zero width yields Infinity or NaN, not an exception, because this is double
        // arithmetic.
        double pageRatio = presentation.getSlideSize().getSize().getHeight()
                / presentation.getSlideSize().getSize().getWidth() * 100;

        // The ratio is formatted with the "F" fixed-point specifier and the shared number format
        // provider from Constants.
        return DoubleExtensions.toString(pageRatio, "F", Constants.DotNumberFormatProvider);
    }

    private String getMainDivCssClass() {
        String cssClassPrefix = _getCssClassPrefix.getCssClassPrefix();
        // An empty prefix gives "slide", and a prefix "p-" gives "p-slide".
        return StringExtensions.format("{0}slide", new Object[]{cssClassPrefix});
    }
}
