package com.belvovio.viewer.handlers.support;

import com.aspose.pdf.Document;
import com.aspose.pdf.PageCollection;
import com.belvovio.viewer.domain.response.Page;
import com.belvovio.viewer.domain.response.description.AnyDocumentDescription;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Describes the page sizes of a PDF as JSON: each page's width and height, and the tallest page.
 */
public class PdfToJsonConverter {

    /**
     * @param pdfStream PDF data
     * @param pagesCount number of pages to describe
     * @return the description as JSON
     */
    public String convert(InputStream pdfStream, int pagesCount) {
        Document pdfDocument = new Document(pdfStream);
        try {
            PageCollection pageCollection = pdfDocument.getPages();
            List<Page> pages = new ArrayList<Page>();
            double maxWidth = 0;
            double maxHeight = 0;
            for (int i = 1; i <= Math.min(pagesCount, pageCollection.size()); i++) {
                double width = pageCollection.get_Item(i).getArtBox().getWidth();
                double height = pageCollection.get_Item(i).getArtBox().getHeight();
                if (height > maxHeight) {
                    maxHeight = height;
                    maxWidth = width;
                }
                Page page = new Page();
                page.setW(width);
                page.setH(height);
                page.setNumber(i);
                pages.add(page);
            }
            AnyDocumentDescription description = new AnyDocumentDescription();
            description.setPages(pages);
            description.setWidthForMaxHeight(maxWidth);
            description.setMaxPageHeight(maxHeight);
            return description.toJson();
        } finally {
            pdfDocument.close();
        }
    }
}
