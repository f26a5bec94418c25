/*
 * Renders presentation slides to HTML. convertPage maps the requested page to a slide number
 * through the document's visible-page index. It then takes a short path that saves with no HTML
 * options when fonts are excluded and no responsive, comments, notes or printing output is asked
 * for. In every other case save builds HtmlOptions from initSaveOptions and createSaveOptions,
 * then writes that one slide, or all slides in single-page mode.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withembeddedresources;

import com.aspose.slides.HtmlFormatter;
import com.aspose.slides.HtmlOptions;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.SlidesDocument;
import com.belvovio.viewer.domain.documents.converting.tohtml.withembeddedresources.utils.PureSvgHtmlFormatter;
import com.belvovio.viewer.domain.documents.converting.tohtml.withembeddedresources.utils.slideshtmlformatters.EmbedAllFontsHtmlWithoutSlideTitleController;
import com.belvovio.viewer.options.HtmlViewOptions;

import java.io.OutputStream;

public class SlidesToHtmlConverter extends ToHtmlConverter {

    private final SlidesDocument mDocument;

    public SlidesToHtmlConverter(IDocument document, HtmlViewOptions options) {
        super(document, options);
        this.mDocument = documentAs(SlidesDocument.class);
    }

    private SlidesDocument getDocument() {
        return mDocument;
    }

    @Override
    public void convertPage(int pageNumber, OutputStream destination) {

        // The index from getVisiblePageIndex plus one is the slide number passed to save. For
        // example, an index of 2 saves slide 3.
        int actualPageNumber = getDocument().getVisiblePageIndex(pageNumber) + 1;
        if (_options.isExcludeFonts()
                && !_options.isRenderResponsive()
                && !_options.isRenderComments()
                && !_options.isRenderNotes()
                && !_options.isForPrinting()) {
            getDocument().getInstance().save(destination, new int[]{actualPageNumber}, 13);
        } else {
            save(destination, actualPageNumber);
        }
    }

    private void save(OutputStream stream, int pageNumber) {
        HtmlOptions saveOptions = createSaveOptions();
        int[] pageNumbers = {pageNumber};
        // Single-page mode ignores the requested slide and saves the numbers from
        // getAllPageNumbers.
        if (_options.isForSinglePage()) {
            pageNumbers = mDocument.getAllPageNumbers();
        }
        getDocument().getInstance().save(stream, pageNumbers, 13, saveOptions);
    }

    private HtmlOptions createSaveOptions() {
        HtmlOptions saveOptions = initSaveOptions();
        {
            // Hidden slides are always included when saving through these options.
            saveOptions.setShowHiddenSlides(true);
            saveOptions.setPicturesCompression(_options.getPresentationOptions().getResolution().getSlidesPicturesResolution());
            saveOptions.setDefaultRegularFont(_options.getDefaultFontName());
        }
        // Comments and notes each change the notes/comments layout only when their own flag is
        // set.
        if (_options.isRenderComments()) {
            saveOptions.getNotesCommentsLayouting().setCommentsPosition(2);
            saveOptions.getNotesCommentsLayouting().setShowCommentsByNoAuthor(true);
        }
        if (_options.isRenderNotes()) {
            saveOptions.getNotesCommentsLayouting().setNotesPosition(1);
        }
        if (_options.isRenderResponsive()) {
            saveOptions.setSvgResponsiveLayout(true);
        }
        return saveOptions;
    }

    private HtmlOptions initSaveOptions() {
        HtmlOptions saveOptions;
        // Printing takes precedence and uses the pure SVG formatter, whatever the font flags say.
        // Excluded fonts get the library's default formatter. In any other case the font-embedding
        // formatter is used, and it gets the list of excluded fonts only when that list is
        // non-empty.
        if (_options.isForPrinting()) {
            saveOptions = new HtmlOptions();
            saveOptions.setHtmlFormatter(HtmlFormatter.createCustomFormatter(new PureSvgHtmlFormatter()));
        } else if (_options.isExcludeFonts()) {
            saveOptions = new HtmlOptions();
        } else {
            if (_options.getFontsToExclude().isEmpty()) {
                saveOptions = new HtmlOptions();
                saveOptions.setHtmlFormatter(HtmlFormatter.createCustomFormatter(
                        new EmbedAllFontsHtmlWithoutSlideTitleController()));
            } else {
                saveOptions = new HtmlOptions();
                saveOptions.setHtmlFormatter(HtmlFormatter.createCustomFormatter(
                        new EmbedAllFontsHtmlWithoutSlideTitleController(
                                _options.getFontsToExclude().toArray(new String[0]))));
            }
        }
        return saveOptions;
    }
}
