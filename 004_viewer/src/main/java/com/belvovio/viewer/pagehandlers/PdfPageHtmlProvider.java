/*
 * Renders documents through the Aspose PDF library, loaded with XPS load options, into one HTML
 * file per page and serves each page as a fragment built by HtmlPageBuilder. renderPage copies a
 * single page into a temporary document. It saves that copy with shared options whose resource,
 * CSS and CSS URL strategies and class prefix are replaced for that page, so resources land in the
 * page resources folder and class names carry a page prefix. renderAll renders the first pages on
 * the calling thread and, when licensed, the rest on a background thread; renderPage is
 * synchronized because both threads change the shared options. The library numbers pages from 1,
 * so getPageHtml adds 1 to its zero-based argument.
 */
package com.belvovio.viewer.pagehandlers;

import com.aspose.pdf.Document;
import com.aspose.pdf.HtmlSaveOptions;
import com.aspose.pdf.LoadOptions;
import com.aspose.pdf.PageCollection;
import com.aspose.pdf.Rectangle;
import com.aspose.pdf.XpsLoadOptions;
import com.belvovio.viewer.rendering.pagehandlers.html.CssFileSavingStrategy;
import com.belvovio.viewer.rendering.pagehandlers.html.HtmlPageBuilder;
import com.belvovio.viewer.rendering.pagehandlers.html.PageCssUrlStrategy;
import com.belvovio.viewer.rendering.pagehandlers.html.PageResourceSavingStrategy;
import com.belvovio.viewer.domain.response.Page;
import com.belvovio.viewer.domain.response.description.AnyDocumentDescription;
import com.belvovio.viewer.domain.response.description.DocumentDescription;
import com.belvovio.viewer.helper.FileHelper;
import com.belvovio.viewer.license.License;
import com.belvovio.viewer.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.IOUtils;
import org.jsoup.Jsoup;

/**
 * Pdf files provider.
 * 
 */
public class PdfPageHtmlProvider extends BasePageHandler {

    /**
     * Reconfigured by every renderPage call; the per-page strategies and prefix set there stay on
     * it until the next page is saved.
     */
    private final HtmlSaveOptions htmlSaveOptions;
    /**
     * These start as page 1's art box size; getDocumentDescription may replace them with the
     * tallest page's size, which later getPageHtml calls then use.
     */
    private double pageWidth;
    private double pageHeight;

    private Document document;

    /**
     * Initializes a new PdfPageHtmlProvider instance.
     * 
     * @param htmlHelper Module helper
     */
    public PdfPageHtmlProvider(FileHelper htmlHelper) {
        super(htmlHelper);

        InputStream inputStream = null;
        // The same XPS load options are used for both the stream attempt and the path attempt.
        LoadOptions options = new XpsLoadOptions();
        try {
            inputStream = Utils.openDocument(htmlHelper.getDocumentPath());
            this.document = new Document(inputStream, options);
        } catch (Exception ex) {
            // Unlike the stream attempt, a failure here is not caught, so the constructor throws.
            this.document = new Document(htmlHelper.getDocumentPath(), options);
        } finally {
            IOUtils.closeQuietly(inputStream);
        }
        
        if (this.document != null) {

            // The page collection is indexed from 1, so get_Item(1) is the first page.
            Rectangle rect = document.getPages().get_Item(1).getArtBox();
            this.pageWidth = rect.getWidth();
            this.pageHeight = rect.getHeight();
        } else {
            this.pageWidth = 0;
            this.pageHeight = 0;
        }

        this.htmlSaveOptions = new HtmlSaveOptions();
        htmlSaveOptions.setFixedLayout(true);
        htmlSaveOptions.RasterImagesSavingMode = 1;
        htmlSaveOptions.FontSavingMode = 3;

    }

    @Override
    public void renderAll() {
        int totalPages = Utils.getPageCount(document.getPages().size());

        // With 10 pages, pageLimit is 3: pages 1 to 3 render here and pages 4 to 10 in the
        // background. With 4 or fewer pages, all of them render here and the background range is
        // empty.
        int pageLimit = totalPages > 4 ? 3 : totalPages;
        // render the remaining pages in the background, the first pages synchronously
        startBackgroundRendering(pageLimit, totalPages);

        // The background thread has already started, but renderPage is synchronized, so these
        // pages and the background pages render one at a time, in whatever order the lock is
        // taken.
        for (int i = 1; i <= pageLimit; i++) {
            renderPage(i);
        }
    }

    @Override
    public synchronized void renderPage(int page) {
        File htmlFile = new File(htmlHelper.getPageHtmlPath(page));
        File originalFile = new File(htmlHelper.getDocumentPath());

        // Rerenders the HTML if it is missing or older than the original file
        if (!htmlFile.exists() || htmlFile.lastModified() < originalFile.lastModified()) {
            // The page is copied into a new document so the saved file holds only that page.
            Document auxDoc = new Document();
            auxDoc.getPages().add(document.getPages().get_Item(page));
            htmlSaveOptions.CustomResourceSavingStrategy = new PageResourceSavingStrategy(htmlHelper, page);
            htmlSaveOptions.CustomCssSavingStrategy = new CssFileSavingStrategy(htmlHelper, page);
            htmlSaveOptions.CustomStrategyOfCssUrlCreation = new PageCssUrlStrategy(htmlHelper, page);
            // For page 3 the prefix is page3_, which keeps the class names of different pages
            // apart.
            htmlSaveOptions.CssClassNamesPrefix = "page" + page + "_";
            auxDoc.save(htmlHelper.getPageHtmlPath(page), htmlSaveOptions);
            // Only the temporary copy is closed; the source document stays in use for later pages.
            auxDoc.close();
        }
    }

    @Override
    public String getPageHtml(int page) {
        try {
            // Callers pass a zero-based page; page 0 becomes library page 1 for both rendering and
            // file paths.
            int auxPage = page + 1;
            renderPage(auxPage);

            String htmlContent = readFile(htmlHelper.getPageHtmlPath(auxPage));

            org.jsoup.nodes.Document doc = Jsoup.parse(htmlContent);

            // Jsoup's body().html() returns only the inner markup of body, dropping head and the
            // body tag itself.
            String bodyContent = doc.body().html();
            if (!htmlHelper.getServiceConfiguration().getConfig().isSupportTextSelection()) {
                // When text selection is off, every opening span tag in the body gets
                // unselectable="on" appended.
                bodyContent = bodyContent.replaceAll("<span", "<span unselectable=\"on\"");
            }

            String cssFilePath = htmlHelper.getPageCssPath(auxPage);
            String cssFileContent = readFile(cssFilePath);

            cssFileContent = applyTextSelectionStyle(cssFileContent);

            HtmlPageBuilder htmlModel = new HtmlPageBuilder(htmlHelper.getServiceConfiguration());
            htmlModel.appendStyle(cssFileContent);
            // Uses page 1's size or, after getDocumentDescription, the tallest page's size, not
            // the size of this particular page.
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
        int pageCount = this.document.getPages().size();

        return Utils.getPageCount(pageCount);
    }

    @Override
    public DocumentDescription getDocumentDescription() {
        AnyDocumentDescription docDescription = new AnyDocumentDescription();

        List<Page> pages = new ArrayList<Page>();

        PageCollection pageCollection = document.getPages();
        int pageCount = getPageCount();

        // Pages are numbered from 1 here, unlike the zero-based argument that getPageHtml takes.
        for (int i = 1; i <= pageCount; i++) {
            Double auxWidth = pageCollection.get_Item(i).getArtBox().getWidth();
            Double auxHeight = pageCollection.get_Item(i).getArtBox().getHeight();

            // Only a strictly taller page replaces the pair, so the stored width always belongs to
            // the stored height. Heights 792, 1008, 1008 keep the width of the first 1008-high
            // page. Because the fields start at page 1's size, repeated calls give the same
            // result.
            if (auxHeight > this.pageHeight) {
                this.pageHeight = auxHeight;
                this.pageWidth = auxWidth;
            }

            Page page = new Page();
            page.setW(auxWidth);
            page.setH(auxHeight);
            page.setNumber(i);
            pages.add(page);
        }

        docDescription.setPages(pages);
        docDescription.setWidthForMaxHeight(this.pageWidth);
        docDescription.setMaxPageHeight(this.pageHeight);

        return docDescription;
    }

    private void startBackgroundRendering(int start, int end) {
        // Runs only when License.getLicense() is true; otherwise pages after the first ones render
        // only when requested.
        if (License.getLicense()) {
            new Thread() {
                private int startPage;
                private int endPage;

                // Returns the thread itself so the range can be set and start() called in one
                // expression. startPage skips the pages renderAll renders directly: start 3 gives
                // 4.
                public Thread setRange(int start, int end) {
                    this.startPage = start + 1;
                    this.endPage = end;
                    return this;
                }

                @Override
                public void run() {
                    // Calls the outer instance's synchronized renderPage, so it waits while a
                    // request is rendering a page.
                    for (int i = startPage; i <= endPage; i++) {
                        renderPage(i);
                    }
                }
            }.setRange(start, end).start();
        }
    }
}
