/*
 * Customizes the embed-all-fonts slide HTML controller by overriding only writeSlideStart, which
 * writes a bare slide div and never calls the base version.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withembeddedresources.utils.slideshtmlformatters;

import com.aspose.ms.System.StringExtensions;
import com.aspose.slides.EmbedAllFontsHtmlController;
import com.aspose.slides.IHtmlGenerator;
import com.aspose.slides.ISlide;

public class EmbedAllFontsHtmlWithoutSlideTitleController extends EmbedAllFontsHtmlController {
    public EmbedAllFontsHtmlWithoutSlideTitleController() {
        super();
    }

    public EmbedAllFontsHtmlWithoutSlideTitleController(String[] fontNameExcludeList) {
        super(fontNameExcludeList);
    }

    @Override
    public void writeSlideStart(IHtmlGenerator generator, ISlide slide) {
        // For slide 3 this writes <div class="slide" name="slide" id="slideslideIface3"> and does
        // not close the div.
        generator.addHtml(StringExtensions.format("<div class=\"slide\" name=\"slide\" id=\"slideslideIface{0}\">", slide.getSlideNumber()));
    }


}
