/*
 * Shows a raster image as a one-page document. The constructor loads the image, keeps its width
 * and height and fixes the PNG output path. renderAll writes that PNG when it is missing or not
 * newer than the source, then disposes the image. getPageHtml returns an img element that points
 * at the PNG through the resource endpoint, sized to the stored dimensions. Page size and
 * description use only the stored width and height, so they still work after the image is
 * disposed.
 */
package com.belvovio.viewer.pagehandlers;

import com.aspose.imaging.Image;
import com.aspose.imaging.imageoptions.PngOptions;
import com.belvovio.viewer.domain.response.Page;
import com.belvovio.viewer.domain.response.description.AnyDocumentDescription;
import com.belvovio.viewer.domain.response.description.DocumentDescription;
import com.belvovio.viewer.helper.FileHelper;
import com.belvovio.viewer.rendering.pagehandlers.html.HtmlPageBuilder;
import com.belvovio.viewer.utils.Utils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Tag;

public class ImagePageHandler extends BasePageHandler {

    private final double width;
    private final double height;
    private final String imagePath;
    /**
     * Loaded once in the constructor and disposed at the end of renderAll.
     */
    private Image image;

    public ImagePageHandler(FileHelper htmlHelper) {
        super(htmlHelper);
        InputStream inputStream = null;
        try {
            inputStream = Utils.openDocument(htmlHelper.getSourcePath());
            image = Image.load(inputStream);
        } catch (Exception ex) {
           // Not opened: loads from the local path. A failure here is not caught and leaves the
           // constructor.
           image = Image.load(htmlHelper.getSourcePath());
        } finally {
            IOUtils.closeQuietly(inputStream);
        }
        // Both dimensions are zero when no image was loaded.
        if (image != null) {
            width = image.getWidth();
            height = image.getHeight();
        } else {
            width = 0;
            height = 0;
        }
        // No separator is added: base name "scan" gives the output folder string followed directly
        // by "scan.png".
        imagePath = htmlHelper.getOutputFolder() + htmlHelper.getBaseName() + ".png";
    }

    @Override
    public void renderAll() {
        try {
            if (!isHtmlUpToDate(imagePath)) {
                // The helper is marked as converted only when a new PNG is written.
                htmlHelper.setConverted(true);
                image.save(imagePath, new PngOptions());
            }
        } finally {
            // Disposal also happens when the PNG was current and nothing was saved.
            image.dispose();
        }
    }

    @Override
    public void renderPage(int page) {
    }

    @Override
    public String getPageHtml(int page) {
        Element img = new Element(Tag.valueOf("img"), "");
        // Nothing is rendered here, so the PNG must already exist from renderAll for the link to
        // resolve.
        img.attr("src", htmlHelper.getViewerContext().getApplicationPath() + "GetHtmlResources?filePath=" + imagePath);
        HtmlPageBuilder htmlModel = new HtmlPageBuilder(htmlHelper.getViewerContext());
        htmlModel.setPageSize(width, height);
        htmlModel.appendHtml(img.outerHtml());
        return htmlModel.toHtml();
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
        AnyDocumentDescription docDescription = new AnyDocumentDescription();
        List<Page> pages = new ArrayList<Page>();
        Page page = new Page();
        page.setW(width);
        page.setH(height);
        // The single page is numbered 1, and its size is also the document's maximum.
        page.setNumber(1);
        pages.add(page);
        docDescription.setPages(pages);
        docDescription.setWidthForMaxHeight(width);
        docDescription.setMaxPageHeight(height);
        return docDescription;
    }

}
