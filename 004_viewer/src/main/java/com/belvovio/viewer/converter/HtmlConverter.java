package com.belvovio.viewer.converter;

import com.belvovio.viewer.domain.FileType;
import com.belvovio.viewer.domain.response.description.DocumentDescription;
import com.belvovio.viewer.handlers.input.InputDataHandler;
import com.belvovio.viewer.helper.FileHelper;
import com.belvovio.viewer.pagehandlers.BasePageHandler;
import com.belvovio.viewer.pagehandlers.FileCopyPageHandler;
import com.belvovio.viewer.pagehandlers.FixedPageHtmlProvider;
import com.belvovio.viewer.pagehandlers.ImagePageHandler;
import com.belvovio.viewer.pagehandlers.MailMessagePageHandler;
import com.belvovio.viewer.pagehandlers.PdfPageHandler;
import com.belvovio.viewer.pagehandlers.SlidesPageHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;

/**
 * Converts a document to HTML pages with the page handler of its file type.
 */
public class HtmlConverter {

    private final FileHelper fileHelper;
    private final BasePageHandler pageHandler;

    /**
     * @param fileHelper paths of the document and its pages
     * @throws IOException if the file type has no page handler
     */
    public HtmlConverter(FileHelper fileHelper) throws IOException {
        this.fileHelper = fileHelper;
        FileType fileType = InputDataHandler.getInstance().getFileType(fileHelper.getSourcePath());
        switch (fileType) {
            case PDF:
                pageHandler = new PdfPageHandler(fileHelper);
                break;
            case DOC: case DOT: case DOCM: case DOTM: case DOCX: case DOTX: case XML: case ODT: case OTT: case RTF:
            case MHTML: case TXT: case CSV:
                pageHandler = new FixedPageHtmlProvider(fileHelper);
                break;
            case HTML: case HTM: case XHTML:
                pageHandler = new FileCopyPageHandler(fileHelper);
                break;
            case PPT: case PPTX:
                pageHandler = new SlidesPageHandler(fileHelper);
                break;
            case PNG: case JPG: case JPEG: case GIF: case TIFF: case TIF: case BMP: case ICO:
                pageHandler = new ImagePageHandler(fileHelper);
                break;
            case MSG: case MHT: case EMLX: case TNEF: case EML:
                pageHandler = new MailMessagePageHandler(fileHelper);
                break;
            default:
                throw new IOException("Format " + fileType + " is not supported by the HTML engine yet!");
        }
    }

    /**
     * Renders the first pages.
     */
    public void convert() {
        pageHandler.renderAll();
    }

    public DocumentDescription getDocument() {
        return pageHandler.getDocumentDescription();
    }

    /**
     * @param page page index, within the page count (the trial pages when unlicensed)
     * @throws IndexOutOfBoundsException if the page is out of range
     */
    public String getPageHtml(int page) {
        if (page < 0 || page >= getPageCount()) {
            throw new IndexOutOfBoundsException("Page " + page + " is out of range");
        }
        return pageHandler.getPageHtml(page);
    }

    /**
     * @return the page's style sheet, or an empty text when the page has none of its own
     * @throws IOException if the style sheet cannot be read
     */
    public String getPageCss(int page) throws IOException {
        File css = new File(fileHelper.getCssPath(page));
        return css.isFile() ? FileUtils.readFileToString(css, StandardCharsets.UTF_8) : "";
    }

    public int getPageCount() {
        return pageHandler.getPageCount();
    }
}
