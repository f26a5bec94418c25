/* Stand-in for com.aspose.words.PageSetup (outside word-processing engine): page size and margins of a section, in points (A4 unless the document says). */
package com.aspose.words;

public class PageSetup {
    private double pageWidth = 595.3;
    private double pageHeight = 841.9;
    private double leftMargin = 72;
    private double rightMargin = 72;
    private double topMargin = 72;
    private double bottomMargin = 72;
    private int paperSize = 1;

    PageSetup copy() {
        PageSetup copy = new PageSetup();
        copy.pageWidth = pageWidth;
        copy.pageHeight = pageHeight;
        copy.leftMargin = leftMargin;
        copy.rightMargin = rightMargin;
        copy.topMargin = topMargin;
        copy.bottomMargin = bottomMargin;
        copy.paperSize = paperSize;
        return copy;
    }

    /** Paper sizes: 0 A3, 1 A4, 7 ledger (tabloid), 9 letter, 17 custom (width and height kept). */
    public void setPaperSize(int paperSize) {
        this.paperSize = paperSize;
        // Codes other than 0, 1, 7 and 9 leave width and height as they were, where the library
        // also sets the size for its other paper sizes, such as A5 or legal.
        switch (paperSize) {
            case 0: pageWidth = 841.9; pageHeight = 1190.55; break;
            case 1: pageWidth = 595.3; pageHeight = 841.9; break;
            case 7: pageWidth = 792; pageHeight = 1224; break;
            case 9: pageWidth = 612; pageHeight = 792; break;
            default: break;
        }
    }

    public double getPageWidth() {
        return pageWidth;
    }

    public void setPageWidth(double pageWidth) {
        this.pageWidth = pageWidth;
    }

    public double getPageHeight() {
        return pageHeight;
    }

    public void setPageHeight(double pageHeight) {
        this.pageHeight = pageHeight;
    }

    public double getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(double leftMargin) {
        this.leftMargin = leftMargin;
    }

    public double getRightMargin() {
        return rightMargin;
    }

    public void setRightMargin(double rightMargin) {
        this.rightMargin = rightMargin;
    }

    public double getTopMargin() {
        return topMargin;
    }

    public void setTopMargin(double topMargin) {
        this.topMargin = topMargin;
    }

    public double getBottomMargin() {
        return bottomMargin;
    }

    public void setBottomMargin(double bottomMargin) {
        this.bottomMargin = bottomMargin;
    }
}
