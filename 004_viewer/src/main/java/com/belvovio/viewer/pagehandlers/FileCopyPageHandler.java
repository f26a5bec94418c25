/*
 * Serves a document that needs no conversion as one viewer page. The source is copied as-is to the
 * cached HTML path, then read back; its body is extracted, its resource links and class names are
 * rewritten, and it is wrapped with a padding and selection style. renderAll and getPageHtml both
 * go through renderPage, which copies only when the cached copy is not newer than the source. The
 * page count is fixed at 1 and no page text is offered.
 */
package com.belvovio.viewer.pagehandlers;

import com.belvovio.viewer.domain.response.description.DocumentDescription;
import com.belvovio.viewer.domain.response.description.HtmlDocumentDescription;
import com.belvovio.viewer.helper.FileHelper;
import com.belvovio.viewer.rendering.pagehandlers.html.HtmlPageBuilder;
import com.belvovio.viewer.utils.Utils;
import com.belvovio.viewer.renderer.WordsRenderer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

public class FileCopyPageHandler extends BasePageHandler {

    public FileCopyPageHandler(FileHelper htmlHelper) {
        super(htmlHelper);
    }

    @Override
    public void renderAll() {
        try {
            renderPage(0);
        } catch (Exception ex) {
            Logger.getLogger(FixedPageHtmlProvider.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @Override
    public void renderPage(int page) {
        if (!isHtmlUpToDate(htmlHelper.getHtmlPath(page))) {
            InputStream inputStream = null;
            OutputStream outputStream = null;
            File fileOut = new File(htmlHelper.getHtmlPath(page));
            // Parent folders are created before either copy path runs, so FileOutputStream and
            // copyFile can create the file.
            new File(fileOut.getParent()).mkdirs();
            try {
                // The source is tried as a URL or a file of the input data handler; the catch falls
                // back to a local file copy.
                inputStream = Utils.openDocument(htmlHelper.getSourcePath());
                outputStream = new FileOutputStream(fileOut);
                IOUtils.copy(inputStream, outputStream);
            } catch (Exception ex) {
                // Not opened: copy the source from the local file system
                try {
                    File fileIn = new File(htmlHelper.getSourcePath());
                    FileUtils.copyFile(fileIn, fileOut);
                } catch (Exception ex1) {
                    // The first failure is attached as suppressed to the one that is logged, so
                    // both causes appear in the log. Nothing is rethrown; if no copy exists,
                    // getPageHtml then fails on reading and returns null.
                    ex1.addSuppressed(ex);
                    Logger.getLogger(FileCopyPageHandler.class.getName()).log(Level.SEVERE, null, ex1);
                }
            } finally {
                // Both streams are closed whichever branch ran; closeQuietly ignores null, which
                // covers a stream that never opened.
                IOUtils.closeQuietly(inputStream);
                IOUtils.closeQuietly(outputStream);
            }
        }
    }

    @Override
    public String getPageHtml(int page) {
        try {
            renderPage(page);
            String strPage = "page_" + page;
            String strText = "text_" + page + "_";
            // Every src=" is pointed at the GetHtmlResources endpoint, so src="a.png" becomes
            // src="GetHtmlResources?filePath=a.png".
            String htmlContent = readFile(htmlHelper.getHtmlPath(page)).replaceAll("src=\"", "src=\"GetHtmlResources?filePath=");
            // Splitting on opening and closing body tags puts the body at index 1, e.g.
            // "<html><body id=x>hi</body></html>" gives "<html>", "hi", "</html>". Without a body
            // tag the array has one element and the whole content is used.
            String[] htmlContentArray = htmlContent.split("</{0,1}body[^>]*>");
            // For page 0, class="page" becomes class="page_0" and class="textX becomes
            // class="text_0_X, so class names carry the page number.
            String bodyContent = (htmlContentArray.length > 1 ? htmlContentArray[1] : htmlContent).replaceAll("class=\"page\"", "class=\"" + strPage + "\"").replaceAll("class=\"text", "class=\"" + strText);
            String cssContent = ".pg0htm01{padding:20px;}";
            cssContent = applyTextSelectionStyle(cssContent);

            HtmlPageBuilder htmlModel = new HtmlPageBuilder(htmlHelper.getViewerContext());
            htmlModel.appendStyle(cssContent);
            htmlModel.appendHtml(bodyContent);

            String outHtmlFormat = "<html><head><style>%s</style></head><body>%s</body></html>";
            // The CSS is given to the builder and is also placed in the outer head; the builder's
            // HTML becomes the body.
            return String.format(outHtmlFormat, cssContent, htmlModel.toHtml());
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
        return 1;
    }

    @Override
    public DocumentDescription getDocumentDescription() {
        try {
            HtmlDocumentDescription docDescription = new HtmlDocumentDescription();
            docDescription.setPageCount(getPageCount());
            return docDescription;
        } catch (Exception ex) {
            Logger.getLogger(WordsRenderer.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }
}
