package com.belvovio.viewer.converter;

import com.belvovio.viewer.config.ServiceConfiguration;
import com.belvovio.viewer.domain.FileType;
import com.belvovio.viewer.domain.request.ViewDocument;
import com.belvovio.viewer.handlers.input.InputDataHandler;
import com.belvovio.viewer.renderer.BaseRenderer;
import com.belvovio.viewer.renderer.CellsRenderer;
import com.belvovio.viewer.renderer.DiagramRenderer;
import com.belvovio.viewer.renderer.ImageRenderer;
import com.belvovio.viewer.renderer.MailRenderer;
import com.belvovio.viewer.renderer.PdfRenderer;
import com.belvovio.viewer.renderer.SlidesRenderer;
import com.belvovio.viewer.renderer.WordsRenderer;
import com.belvovio.viewer.renderer.XpsPngPages;
import com.belvovio.viewer.utils.Utils;

import java.io.InputStream;
import java.util.ArrayList;

import javax.servlet.http.HttpServletResponse;

/**
 * Renders document pages to images with the renderer of the document's file type.
 */
public class ImageConverter {

    private final BaseRenderer renderer;

    /**
     * @param viewDocument requested document view
     * @param config service configuration
     * @throws Exception if the file type has no renderer
     */
    public ImageConverter(ViewDocument viewDocument, ServiceConfiguration config) throws Exception {
        FileType fileType = InputDataHandler.getInstance().getFileType(Utils.decodeData(viewDocument.getGuid()));
        switch (fileType) {
            case PDF:
                renderer = new PdfRenderer(viewDocument, config);
                break;
            case DOC: case DOT: case DOCM: case DOTM: case DOCX: case DOTX: case XML: case ODT: case OTT: case RTF:
            case HTML: case HTM: case XHTML: case MHTML: case TXT: case CSV:
                renderer = new WordsRenderer(viewDocument, config);
                break;
            case XLS: case XLSX: case XLSM: case XLTX: case XLTM: case XLSB: case ODS:
                renderer = new CellsRenderer(viewDocument, config);
                break;
            case PPT: case PPTX:
                renderer = new SlidesRenderer(viewDocument, config);
                break;
            case PNG: case JPG: case JPEG: case GIF: case TIFF: case TIF: case BMP: case ICO:
                renderer = new ImageRenderer(viewDocument, config);
                break;
            case MSG: case MHT: case OST: case PST: case EMLX: case TNEF: case EML:
                renderer = new MailRenderer(viewDocument, config);
                break;
            case XPS:
                renderer = new XpsPngPages(viewDocument, config);
                break;
            case VSD: case VSDX:
                renderer = new DiagramRenderer(viewDocument, config);
                break;
            default:
                throw new Exception("Format " + fileType + " is not supported yet!");
        }
    }

    /**
     * @return the number of pages, limited to the trial pages when unlicensed
     */
    public int getPageCount() {
        return renderer.getPageCount();
    }

    /**
     * Renders a page within the page count.
     *
     * @param page page index
     * @param response response the image is written to when caching is off
     * @return the image, or null when it was written to the response
     * @throws Exception if the page is out of range or cannot be rendered
     */
    public InputStream renderPage(int page, HttpServletResponse response) throws Exception {
        if (page < 0 || page >= getPageCount()) {
            throw new IndexOutOfBoundsException("Page " + page + " is out of range");
        }
        return renderer.renderPage(page, response);
    }

    /**
     * @param imageUrl page image URL without the page index at its end
     * @return the URL of each page
     */
    public ArrayList<String> getImageUrls(String imageUrl) {
        ArrayList<String> urls = new ArrayList<String>();
        for (int i = 0; i < getPageCount(); i++) {
            urls.add(imageUrl + i);
        }
        return urls;
    }

    /**
     * @param imageUrl page image URL without the page index at its end
     * @param pageFormat HTML of one page, with %s for the image URL
     * @return the HTML of all pages
     */
    public String getPagesHtml(String imageUrl, String pageFormat) {
        StringBuilder pages = new StringBuilder();
        for (String url : getImageUrls(imageUrl)) {
            pages.append(String.format(pageFormat, url));
        }
        return pages.toString();
    }
}
