/*
 * Renders a word-processing document, loaded through Aspose.Words, into one fixed-layout HTML file
 * per page and turns each file into an HTML fragment for the viewer. The constructor loads the
 * document and reads the page size from its first section. renderPage saves one page with the
 * shared save options unless the saved file is already current. getPageHtml renders the page on
 * demand, then rewrites the saved markup, CSS and font faces so class names are unique per page
 * and resource links go through GetHtmlResources, and HtmlPageBuilder wraps the result. Page
 * indexes are zero-based throughout.
 */
package com.belvovio.viewer.pagehandlers;

import com.aspose.words.Document;
import com.aspose.words.HtmlFixedSaveOptions;
import com.belvovio.viewer.rendering.pagehandlers.html.HtmlPageBuilder;
import com.belvovio.viewer.domain.response.Page;
import com.belvovio.viewer.domain.response.description.AnyDocumentDescription;
import com.belvovio.viewer.domain.response.description.DocumentDescription;
import com.belvovio.viewer.helper.FileHelper;
import com.belvovio.viewer.renderer.WordsRenderer;
import com.belvovio.viewer.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.IOUtils;

/**
 * Fixed-page type pages HTML renderer.
 * 
 */
public class FixedPageHtmlProvider extends BasePageHandler {

    /**
     * Shared by every renderPage call: the page count stays 1, while the page index and resources
     * folder are overwritten for each page before it is saved.
     */
    private final HtmlFixedSaveOptions saveOptions;
    /**
     * Size of the first section's page, reported for every page; both stay 0 when the document
     * failed to load.
     */
    private final double pageWidth;
    private final double pageHeight;

    /**
     * Null when both load attempts failed; getPageCount then returns 0 through its catch, so
     * renderAll renders nothing and getDocumentDescription returns an empty page list.
     */
    private Document document;

    /**
     * Initializes a new FixedPageHtmlProvider instance.
     * 
     * @param htmlHelper Module helper
     */
    public FixedPageHtmlProvider(FileHelper htmlHelper) {
        super(htmlHelper);

        this.saveOptions = new HtmlFixedSaveOptions();
        // Each save writes exactly one page, which renderPage picks through setPageIndex.
        saveOptions.setPageCount(1);

        InputStream inputStream = null;
        try {
            // The document path is first tried as a URL or a file of the input data handler. If
            // opening or parsing that stream fails, it is loaded again as a plain file path.
            inputStream = Utils.openDocument(htmlHelper.getDocumentPath());
            this.document = new Document(inputStream);
        } catch (Exception ex) {
            try {
                this.document = new Document(htmlHelper.getDocumentPath());
            } catch (Exception ex1) {
                // Only the second failure is logged; the exception from the stream attempt is
                // dropped.
                Logger.getLogger(FixedPageHtmlProvider.class.getName()).log(Level.SEVERE, null, ex1);
                this.document = null;
            }
        } finally {
            // Runs on every path, so the stream is closed even when only the path-based load
            // succeeded; closeQuietly accepts null.
            IOUtils.closeQuietly(inputStream);
        }
        
        if (this.document != null) {
            // Only section 0 is read, so a document whose later sections use another size still
            // reports the first section's width and height for all pages.
            this.pageWidth = document.getSections().get(0).getPageSetup().getPageWidth();
            this.pageHeight = document.getSections().get(0).getPageSetup().getPageHeight();
        } else {
            this.pageWidth = 0;
            this.pageHeight = 0;
        }
    }

    @Override
    public void renderAll() {

        try {
            int totalPages = getPageCount();

            // Caps the synchronous work: 2 pages gives 2 and 4 gives 4, but 5 or 10 gives 3,
            // because any count over 4 is cut to 3.
            int pageLimit = totalPages > 4 ? 3 : totalPages;
            
            // render first pages synchronously
            for (int pageIndex = 0; pageIndex < pageLimit; pageIndex++) {
                renderPage(pageIndex);
            }
        } catch (Exception ex) {
            Logger.getLogger(FixedPageHtmlProvider.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @Override
    public void renderPage(int page) {
        // isHtmlUpToDate decides whether the saved page file can be reused; the page is saved
        // again only when it returns false.
        if (!isHtmlUpToDate(htmlHelper.getPageHtmlPath(page))) {
            try {
                // Index and folder must be set on the shared options before saving, because the
                // same object still holds the values of whichever page was rendered before.
                saveOptions.setPageIndex(page);
                saveOptions.setResourcesFolder(htmlHelper.getPageResourcesPath(page));
                this.document.save(htmlHelper.getPageHtmlPath(page), saveOptions);
            } catch (Exception ex) {
                Logger.getLogger(FixedPageHtmlProvider.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    @Override
    public String getPageHtml(int page) {
        try {
            // Ensures the page file and its resources exist before they are read below.
            renderPage(page);

            String strPage = "page_" + page;
            String strText = "text_" + page + "_";

            String htmlContent = readFile(htmlHelper.getPageHtmlPath(page));

            // Prefixes every src value, so src="img.png" becomes
            // src="GetHtmlResources?filePath=img.png".
            htmlContent = htmlContent.replaceAll("src=\"", "src=\"GetHtmlResources?filePath=");

            // Splitting on the opening and closing body tags leaves the markup before body at
            // index 0 and the body's inner markup at index 1. For page 2, class="page" becomes
            // class="page_2" and class="text... becomes class="text_2_..., matching the selectors
            // renamed in the CSS below.
            String[] htmlContentArray = htmlContent.split("</{0,1}body[^>]*>");
            String bodyContent = htmlContentArray[1].replaceAll("class=\"page\"", "class=\"" + strPage + "\"")
                    .replaceAll("class=\"text", "class=\"" + strText);

            String cssFilePath = htmlHelper.getPageResourcesPath(page) + "styles.css";
            // For page 2, .page becomes .page_2 and .text becomes .text_2_. Every literal
            // occurrence of div, span and img is then prefixed with .page_2 so those rules apply
            // only inside this page's container, and the one-point black border is set to 0.
            String cssFileContent = readFile(cssFilePath).replaceAll("\\.page", "." + strPage).replaceAll("\\.text", "." + strText)
                    .replace("div", "." + strPage + " div").replace("span", "." + strPage + " span")
                    .replace("img", "." + strPage + " img").replace("border:solid 1pt black", "border:0");

            // The base class method receives the CSS after all the renaming above.
            cssFileContent = applyTextSelectionStyle(cssFileContent);

            String cssFontFacesPath = htmlHelper.getPageResourcesPath(page) + "fontFaces.css";
            // Font URLs become GetHtmlResources?filePath= followed by the page resources folder
            // and the original relative name, the same route the src attributes take.
            String cssFontFacesContent = readFile(cssFontFacesPath).replaceAll("url\\('", "url('GetHtmlResources?filePath=" + htmlHelper.getPageResourcesPath(page));


            HtmlPageBuilder htmlModel = new HtmlPageBuilder(htmlHelper.getServiceConfiguration());
            htmlModel.appendStyle(cssFileContent + cssFontFacesContent);
            // Every page gets the first section's size, in points.
            htmlModel.setPageSize(pageWidth, pageHeight);

            htmlModel.appendHtml(bodyContent);

            return htmlModel.toHtml();

        } catch (IOException ex) {
            // Only an IOException from reading the files is caught here, and it yields null.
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
        try {
            // Any failure, including an unloaded document, yields 0 instead of an exception.
            int pageCount = this.document.getPageCount();
            return Utils.getPageCount(pageCount);
        } catch (Exception ex) {
            return 0;
        }
    }

    @Override
    public DocumentDescription getDocumentDescription() {
        AnyDocumentDescription docDescription = new AnyDocumentDescription();

        try {
            List<Page> pages = new ArrayList<Page>();
            
            int pageCount = getPageCount();

            // Pages are numbered from 0, matching renderPage's indexes, and each entry carries the
            // same first-section size.
            for (int pageIndex = 0; pageIndex < pageCount; pageIndex++) {
                Page page = new Page();
                page.setW(pageWidth);
                page.setH(pageHeight);
                page.setNumber(pageIndex);

                pages.add(page);
            }

            docDescription.setPages(pages);
            docDescription.setWidthForMaxHeight(pageWidth);
            docDescription.setMaxPageHeight(pageHeight);

            return docDescription;
        } catch (Exception ex) {
            Logger.getLogger(WordsRenderer.class.getName()).log(Level.SEVERE, null, ex);
        }

        return docDescription;
    }
}
