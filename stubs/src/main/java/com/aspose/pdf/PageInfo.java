/* Stand-in for com.aspose.pdf.PageInfo (outside pdf engine): the size of a page (its PDFBox media
 * box) and the margins images and tables are laid out in. Held by a Document it gives the defaults of new pages. */
package com.aspose.pdf;

import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

import standin.PlainPages;

public class PageInfo {

    private final PDPage page;
    private double width = PlainPages.A4_WIDTH;
    private double height = PlainPages.A4_HEIGHT;
    private MarginInfo margin = new MarginInfo(PlainPages.MARGIN, PlainPages.MARGIN, PlainPages.MARGIN, PlainPages.MARGIN);

    PageInfo(PDPage page) {
        this.page = page;
    }

    public double getWidth() {
        return page == null ? width : page.getMediaBox().getWidth();
    }

    public double getHeight() {
        return page == null ? height : page.getMediaBox().getHeight();
    }

    public void setWidth(double value) {
        if (page == null) {
            width = value;
        } else {
            PDRectangle box = page.getMediaBox();
            resize(new PDRectangle(box.getLowerLeftX(), box.getLowerLeftY(), (float) value, box.getHeight()));
        }
    }

    public void setHeight(double value) {
        if (page == null) {
            height = value;
        } else {
            PDRectangle box = page.getMediaBox();
            resize(new PDRectangle(box.getLowerLeftX(), box.getLowerLeftY(), box.getWidth(), (float) value));
        }
    }

    private void resize(PDRectangle box) {
        page.setMediaBox(box);
        page.setCropBox(box);
    }

    public MarginInfo getMargin() {
        return margin;
    }

    void setMargin(MarginInfo value) {
        margin = value;
    }
}
