/*
 * Displays an email message page by page. The constructor reads the message once, saves it in
 * memory as MHTML and reloads it as a Words document. Each page is saved on demand as fixed-layout
 * HTML with its own resources folder, and getPageHtml reads that HTML and its styles.css back and
 * wraps them with the first section's page size. renderAll pre-renders a few leading pages, and
 * the rest are produced when getPageHtml asks for them. Page indexes passed to renderPage and
 * getPageHtml start at 0.
 */
package com.belvovio.viewer.pagehandlers;

import com.aspose.email.MailMessage;
import com.aspose.email.MailMessageSaveType;
import com.aspose.words.Document;
import com.aspose.words.HtmlFixedSaveOptions;
import com.aspose.words.LoadFormat;
import com.aspose.words.LoadOptions;
import com.belvovio.viewer.domain.response.Page;
import com.belvovio.viewer.domain.response.description.AnyDocumentDescription;
import com.belvovio.viewer.domain.response.description.DocumentDescription;
import com.belvovio.viewer.helper.FileHelper;
import com.belvovio.viewer.rendering.pagehandlers.html.HtmlPageBuilder;
import com.belvovio.viewer.renderer.WordsRenderer;
import com.belvovio.viewer.utils.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.IOUtils;

public class MailMessagePageHandler extends BasePageHandler {

    /**
     * One options object is shared by all renders. The page count stays 1, so each save writes a
     * single page, and renderPage sets the page index and resources folder just before saving.
     */
    private final HtmlFixedSaveOptions saveOptions = new HtmlFixedSaveOptions();
    /**
     * Null when loading failed; getPageCount then reports 0 and renderAll logs the resulting
     * error.
     */
    private final Document document;
    private final double pageWidth;
    private final double pageHeight;

    public MailMessagePageHandler(FileHelper htmlHelper) {
        super(htmlHelper);
        saveOptions.setPageCount(1);
        document = loadMailDocument();
        if (document != null) {
            // Width and height come from the first section only and are applied to every page.
            pageWidth = document.getSections().get(0).getPageSetup().getPageWidth();
            pageHeight = document.getSections().get(0).getPageSetup().getPageHeight();
        } else {
            pageWidth = 0;
            pageHeight = 0;
        }
    }

    @Override
    public void renderAll() {
        try {
            // Only the first pages are rendered up front for larger documents
            int totalPages = Utils.getPageCount(document.getPageCount());
            // With more than four pages only indexes 0 to 2 are rendered, e.g. 10 pages render 0,
            // 1 and 2. With four or fewer all are rendered, e.g. 4 pages render 0 to 3.
            int pageLimit = totalPages > 4 ? 3 : totalPages;
            for (int i = 0; i < pageLimit; i++) {
                renderPage(i);
            }
        } catch (Exception ex) {
            Logger.getLogger(FixedPageHtmlProvider.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @Override
    public void renderPage(int page) {
        // A page is saved only when its HTML is missing or not newer than the source. Save
        // failures are logged, not thrown.
        if (!isHtmlUpToDate(htmlHelper.getHtmlPath(page))) {
            try {
                saveOptions.setPageIndex(page);
                saveOptions.setResourcesFolder(htmlHelper.getResourcesFolder(page));
                document.save(htmlHelper.getHtmlPath(page), saveOptions);
            } catch (Exception ex) {
                Logger.getLogger(FixedPageHtmlProvider.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    @Override
    public String getPageHtml(int page) {
        try {
            // Renders first so the file exists before it is read. Resource src values are then
            // pointed at the GetHtmlResources endpoint.
            renderPage(page);
            String htmlContent = readFile(htmlHelper.getHtmlPath(page)).replaceAll("src=\"", "src=\"GetHtmlResources?filePath=");
            String[] htmlContentArray = htmlContent.split("</{0,1}body[^>]*>");
            // Index 1 of the split on body tags is the body content of the saved page.
            String bodyContent = htmlContentArray[1];

            String cssFilePath = htmlHelper.getResourcesFolder(page) + "styles.css";
            // Plain text replacement puts .page before each occurrence of div, span and img, so
            // "div{color:red}" becomes ".page div{color:red}" and the rules apply inside the page
            // container.
            String cssFileContent = readFile(cssFilePath).replace("div", ".page div").replace("span", ".page span").replace("img", ".page img");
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
        try {
            int pageCount = document.getPageCount();
            return Utils.getPageCount(pageCount);
        } catch (Exception ex) {
            // Any failure, including a null document, reports zero pages.
            return 0;
        }
    }

    @Override
    public DocumentDescription getDocumentDescription() {
        AnyDocumentDescription docDescription = new AnyDocumentDescription();
        try {
            List<Page> pages = new ArrayList<Page>();
            int pageCount = Utils.getPageCount(document.getPageCount());
            for (int i = 0; i < pageCount; i++) {
                Page page = new Page();
                page.setW(pageWidth);
                page.setH(pageHeight);
                // Page numbers here start at 0, and every page gets the same width and height.
                page.setNumber(i);
                pages.add(page);
            }
            docDescription.setPages(pages);
            docDescription.setWidthForMaxHeight(pageWidth);
            docDescription.setMaxPageHeight(pageHeight);
            return docDescription;
        } catch (Exception ex) {
            Logger.getLogger(WordsRenderer.class.getName()).log(Level.SEVERE, null, ex);
            // On failure the description is returned without pages rather than null.
            return docDescription;
        }
    }

    // Converts the mail message to MHTML and loads it as a Words document
    private Document loadMailDocument() {
        InputStream outlookStream;
        ByteArrayInputStream byteArrayInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;

        // The source path is tried as a URL or a file of the input data handler first; if that
        // fails, it is opened as a local file.
        try {
            outlookStream = Utils.openDocument(htmlHelper.getSourcePath());
        } catch (Exception ex) {
            try {
                outlookStream = new FileInputStream(new File(htmlHelper.getSourcePath()));
            } catch (FileNotFoundException ex1) {
                outlookStream = null;
                Logger.getLogger(MailMessagePageHandler.class.getName()).log(Level.SEVERE, null, ex1);
            }
        }

        try {
            MailMessage mailMsg = MailMessage.load(outlookStream);
            byteArrayOutputStream = new ByteArrayOutputStream();
            // The message is converted in memory: it is saved as MHTML into a byte array, which is
            // then read back with the load format set to MHTML.
            mailMsg.save(byteArrayOutputStream, MailMessageSaveType.getMHtmlFormat());
            byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());

            LoadOptions loadOptions = new LoadOptions();
            loadOptions.setLoadFormat(LoadFormat.MHTML);
            Document doc = new Document(byteArrayInputStream, loadOptions);
            return doc;
        } catch (Exception ex1) {
            Logger.getLogger(MailMessagePageHandler.class.getName()).log(Level.SEVERE, null, ex1);
            return null;
        } finally {
            // All streams are closed whether the conversion succeeded or not.
            IOUtils.closeQuietly(outlookStream);
            IOUtils.closeQuietly(byteArrayInputStream);
            IOUtils.closeQuietly(byteArrayOutputStream);
        }
    }

}
