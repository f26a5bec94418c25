/*
 * Renders a PDF as one fixed-layout HTML page per PDF page. The constructor loads the document,
 * takes the first page's art box as the default page size and sets up HTML save options.
 * renderPage copies a single page into a temporary document and saves it with per-page resource,
 * CSS and CSS URL strategies. renderAll renders the first pages at once and, when the license
 * check passes, starts a thread for the rest. getPageHtml takes a 0-based index, while renderPage
 * and the page collection use 1-based numbers.
 */
package com.belvovio.viewer.pagehandlers;

import com.aspose.pdf.Document;
import com.aspose.pdf.HtmlSaveOptions;
import com.aspose.pdf.PageCollection;
import com.aspose.pdf.Rectangle;
import com.belvovio.viewer.domain.response.Page;
import com.belvovio.viewer.domain.response.description.AnyDocumentDescription;
import com.belvovio.viewer.domain.response.description.DocumentDescription;
import com.belvovio.viewer.helper.FileHelper;
import com.belvovio.viewer.license.License;
import com.belvovio.viewer.rendering.pagehandlers.html.CssFileSavingStrategy;
import com.belvovio.viewer.rendering.pagehandlers.html.HtmlPageBuilder;
import com.belvovio.viewer.rendering.pagehandlers.html.PageCssUrlStrategy;
import com.belvovio.viewer.rendering.pagehandlers.html.PageResourceSavingStrategy;
import com.belvovio.viewer.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.IOUtils;
import org.jsoup.Jsoup;

public class PdfPageHandler extends BasePageHandler {

    /**
     * One options object is shared by all renders; renderPage replaces its strategies and class
     * prefix for each page.
     */
    private final HtmlSaveOptions saveOptions;
    /**
     * Start as the first page's size; getDocumentDescription raises them to the tallest page.
     */
    private double pageWidth;
    private double pageHeight;
    private Document document;

    public PdfPageHandler(FileHelper htmlHelper) {
        super(htmlHelper);
        InputStream inputStream = null;
        try {
            inputStream = Utils.openDocument(htmlHelper.getSourcePath());
            document = new Document(inputStream);
        } catch (Exception ex) {
            document = new Document(htmlHelper.getSourcePath());
        } finally {
            IOUtils.closeQuietly(inputStream);
        }
        if (document != null) {
            // The PDF page collection is 1-based, so item 1 is the first page.
            Rectangle rect = document.getPages().get_Item(1).getArtBox();
            pageWidth = rect.getWidth();
            pageHeight = rect.getHeight();
        } else {
            pageWidth = 0;
            pageHeight = 0;
        }
        saveOptions = new HtmlSaveOptions();
        saveOptions.setFixedLayout(true);
        saveOptions.RasterImagesSavingMode = 1;
        saveOptions.FontSavingMode = 3;
    }

    @Override
    public void renderAll() {
        // First pages are rendered now, the remaining ones in the background
        int totalPages = Utils.getPageCount(document.getPages().size());
        // For example, 10 pages render 1 to 3 here and 4 to 10 in the background; 4 pages render 1
        // to 4 here, and the background range is empty.
        int pageLimit = totalPages > 4 ? 3 : totalPages;
        // The thread is started before the foreground loop, and both call renderPage.
        renderPagesInBackground(pageLimit, totalPages);
        for (int i = 1; i <= pageLimit; i++) {
            renderPage(i);
        }

    }

    /**
     * Synchronized on the handler, so the background thread and request threads never change
     * saveOptions during another page's save.
     */
    @Override
    public synchronized void renderPage(int page) {
        File htmlFile = new File(htmlHelper.getHtmlPath(page));
        File originalFile = new File(htmlHelper.getSourcePath());

        // Renders when the output is missing or older than the source; here equal timestamps count
        // as current.
        if (!htmlFile.exists() || htmlFile.lastModified() < originalFile.lastModified()) {
            Document auxDoc = new Document();
            // Only the requested page is copied into a fresh document, so each save produces one
            // page's HTML.
            auxDoc.getPages().add(document.getPages().get_Item(page));
            saveOptions.CustomResourceSavingStrategy = new PageResourceSavingStrategy(htmlHelper, page);
            saveOptions.CustomCssSavingStrategy = new CssFileSavingStrategy(htmlHelper, page);
            saveOptions.CustomStrategyOfCssUrlCreation = new PageCssUrlStrategy(htmlHelper, page);
            // Page 3 gets the class prefix "page3_", which keeps CSS class names distinct between
            // pages.
            saveOptions.CssClassNamesPrefix = "page" + page + "_";
            auxDoc.save(htmlHelper.getHtmlPath(page), saveOptions);
            auxDoc.close();
        }
    }

    @Override
    public String getPageHtml(int page) {
        try {
            // Callers pass 0-based indexes; renderPage and the file paths use the 1-based number,
            // so 0 becomes 1.
            int auxPage = page + 1;
            renderPage(auxPage);
            String htmlContent = readFile(htmlHelper.getHtmlPath(auxPage));
            org.jsoup.nodes.Document doc = Jsoup.parse(htmlContent);

            // Jsoup extracts only the inner HTML of body, which drops the head of the saved page.
            String bodyContent = doc.body().html();
            if (!htmlHelper.getViewerContext().getConfig().isSupportTextSelection()) {
                // Adds unselectable="on" to every opening span tag when text selection is
                // off.
                bodyContent = bodyContent.replaceAll("<span", "<span unselectable=\"on\"");
            }

            String cssFilePath = htmlHelper.getCssPath(auxPage);
            String cssFileContent = readFile(cssFilePath);
            // The page's separate CSS file is passed to the builder with the selection rule added.
            cssFileContent = applyTextSelectionStyle(cssFileContent);

            HtmlPageBuilder htmlModel = new HtmlPageBuilder(htmlHelper.getViewerContext());
            htmlModel.appendStyle(cssFileContent);
            htmlModel.setPageSize(pageWidth, pageHeight);
            htmlModel.appendHtml(bodyContent);
            
            return htmlModel.toHtml();
        } catch (IOException ex) {
            Logger.getLogger(PdfPageHandler.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

    @Override
    public String getPageText(int page) {
        return null;
    }

    @Override
    public int getPageCount() {
        int pageCount = document.getPages().size();
        return Utils.getPageCount(pageCount);
    }

    @Override
    public DocumentDescription getDocumentDescription() {
        AnyDocumentDescription docDescription = new AnyDocumentDescription();
        List<Page> pages = new ArrayList<Page>();
        PageCollection pageCollection = document.getPages();
        int pageCount = getPageCount();
        // Walks pages 1 to count, records each art box, and keeps the width and height of the
        // tallest page in the fields; e.g. heights 792 then 842 leave 842. The fields are not
        // reset, so they never fall below the constructor's first-page size, and later getPageHtml
        // calls use the updated size.
        for (int i = 1; i <= pageCount; i++) {
            Double auxWidth = pageCollection.get_Item(i).getArtBox().getWidth();
            Double auxHeight = pageCollection.get_Item(i).getArtBox().getHeight();
            if (auxHeight > pageHeight) {
                pageHeight = auxHeight;
                pageWidth = auxWidth;
            }
            Page page = new Page();
            page.setW(auxWidth);
            page.setH(auxHeight);
            page.setNumber(i);
            pages.add(page);
        }
        docDescription.setPages(pages);
        docDescription.setWidthForMaxHeight(pageWidth);
        docDescription.setMaxPageHeight(pageHeight);
        return docDescription;
    }

    private void renderPagesInBackground(final int start, final int end) {
        // The background thread is started only when License.getLicense() returns true; otherwise
        // pages after the first ones are rendered only when requested.
        if (License.getLicense()) {
            new Thread() {
                private int firstPage;
                private int lastPage;

                // Stores start + 1 so the thread begins right after the last foreground page;
                // returning this lets the range be set before start().
                public Thread setRange(int start, int end) {
                    firstPage = start + 1;
                    lastPage = end;
                    return this;
                }

                @Override
                public void run() {
                    for (int i = firstPage; i <= lastPage; i++) {
                        renderPage(i);
                    }
                }
            }.setRange(start, end).start();
        }
    }
}
