/*
 * Shows a presentation one slide at a time from a single HTML export. The constructor loads the
 * presentation and its slide size. renderAll saves the whole presentation into one HTML file when
 * that file is not newer than the source. getPageHtml parses that file and cuts out one slide's
 * element by id, so renderAll must run before pages are requested. renderPage does nothing, and no
 * slide text is offered.
 */
package com.belvovio.viewer.pagehandlers;

import com.aspose.slides.HtmlOptions;
import com.aspose.slides.ISlideCollection;
import com.aspose.slides.Presentation;
import com.belvovio.viewer.domain.response.Page;
import com.belvovio.viewer.domain.response.description.AnyDocumentDescription;
import com.belvovio.viewer.domain.response.description.DocumentDescription;
import com.belvovio.viewer.helper.FileHelper;
import com.belvovio.viewer.rendering.pagehandlers.html.HtmlPageBuilder;
import com.belvovio.viewer.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.IOUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class SlidesPageHandler extends BasePageHandler {

    private Presentation presentation;
    /**
     * Slide size of this presentation. Set when the presentation is loaded and refreshed by
     * getDocumentDescription.
     */
    private double slideWidth;
    private double slideHeight;

    public SlidesPageHandler(FileHelper htmlHelper) {
        super(htmlHelper);
        InputStream inputStream = null;
        try {
            inputStream = Utils.openDocument(htmlHelper.getSourcePath());
            presentation = new Presentation(inputStream);
        } catch (Exception ex) {
            presentation = new Presentation(htmlHelper.getSourcePath());
        } finally {
            IOUtils.closeQuietly(inputStream);
        }
        slideWidth = presentation.getSlideSize().getSize().getWidth();
        slideHeight = presentation.getSlideSize().getSize().getHeight();
    }

    @Override
    public void renderAll() {
        // The whole presentation is saved into a single HTML file
        if (!isHtmlUpToDate(htmlHelper.getHtmlPath(null))) {
            // The helper is marked as converted only when a new export is written.
            htmlHelper.setConverted(true);
            HtmlOptions htmlSaveOptions = new HtmlOptions();
            presentation.save(htmlHelper.getHtmlPath(null), 13, htmlSaveOptions);
        }
    }

    @Override
    public void renderPage(int page) {

    }

    @Override
    public String getPageHtml(int page) {
        try {
            // No rendering happens here; if the export is missing, readFile throws and the method
            // returns null.
            String htmlContent = readFile(htmlHelper.getHtmlPath(null));
            Document doc = Jsoup.parse(htmlContent);
            // Slide elements are looked up by id with a 1-based number, so page 0 reads the
            // element with id "slideslide1".
            String pageContent = doc.getElementById("slideslide" + (page + 1)).outerHtml();
            HtmlPageBuilder htmlModel = new HtmlPageBuilder(htmlHelper.getViewerContext());
            htmlModel.setPageSize(slideWidth, slideHeight);
            htmlModel.appendHtml(pageContent);

            // Every "<img" in the finished HTML is rewritten to "<image".
            return htmlModel.toHtml().replaceAll("<img", "<image");
        } catch (IOException ex) {
            Logger.getLogger(SlidesPageHandler.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

    @Override
    public String getPageText(int page) {
        return null;
    }

    @Override
    public int getPageCount() {
        int pageCount = presentation.getSlides().size();
        return Utils.getPageCount(pageCount);
    }

    @Override
    public DocumentDescription getDocumentDescription() {
        AnyDocumentDescription docDescription = new AnyDocumentDescription();
        List<Page> pages = new ArrayList<Page>();
        ISlideCollection pageCollection = presentation.getSlides();
        int pageCount = getPageCount();
        // Start from 0: the loop keeps the size of the tallest slide, and no slides give 0.
        slideWidth = 0;
        slideHeight = 0;
        for (int i = 0; i < pageCount; i++) {
            // Each size is read through the slide's presentation rather than from the slide
            // itself.
            double auxWidth = pageCollection.get_Item(i).getPresentation().getSlideSize().getSize().getWidth();
            double auxHeight = pageCollection.get_Item(i).getPresentation().getSlideSize().getSize().getHeight();
            if (auxHeight > slideHeight) {
                slideHeight = auxHeight;
                slideWidth = auxWidth;
            }
            Page page = new Page();
            page.setW(auxWidth);
            page.setH(auxHeight);
            // Slides are numbered from 1 in the description.
            page.setNumber(i + 1);
            pages.add(page);
        }
        docDescription.setPages(pages);
        docDescription.setWidthForMaxHeight(slideWidth);
        docDescription.setMaxPageHeight(slideHeight);
        return docDescription;
    }
}
