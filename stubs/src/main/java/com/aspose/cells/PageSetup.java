/* Stand-in for com.aspose.cells.PageSetup (outside spreadsheet engine): print settings of a sheet: print area, fit to pages, margins in points. */
package com.aspose.cells;

public class PageSetup {
    String printArea;
    int fitToPagesWide;
    int fitToPagesTall;
    double topMargin = 54;
    double bottomMargin = 54;
    double leftMargin = 50.4;
    double rightMargin = 50.4;
    double headerMargin = 21.6;
    double footerMargin = 21.6;
    boolean printGridlines;
    boolean printHeadings;
    int printComments;
    String header;
    String footer;

    void copyFrom(PageSetup source) {
        printArea = source.printArea;
        fitToPagesWide = source.fitToPagesWide;
        fitToPagesTall = source.fitToPagesTall;
        topMargin = source.topMargin;
        bottomMargin = source.bottomMargin;
        leftMargin = source.leftMargin;
        rightMargin = source.rightMargin;
        headerMargin = source.headerMargin;
        footerMargin = source.footerMargin;
        printGridlines = source.printGridlines;
        printHeadings = source.printHeadings;
        printComments = source.printComments;
        header = source.header;
        footer = source.footer;
    }

    public void copy(PageSetup source, CopyOptions options) {
        copyFrom(source);
    }

    public String getPrintArea() {
        return printArea;
    }

    public void setPrintArea(String printArea) {
        this.printArea = printArea == null || printArea.isEmpty() ? null : printArea;
    }

    public void setFitToPages(int wide, int tall) {
        fitToPagesWide = wide;
        fitToPagesTall = tall;
    }

    public void clearHeaderFooter() {
        header = null;
        footer = null;
    }

    /**
     * Margins are kept and returned in points here, while Aspose.Cells returns these margins in
     * centimetres.
     */
    public double getTopMargin() {
        return topMargin;
    }

    public double getBottomMargin() {
        return bottomMargin;
    }

    public double getLeftMargin() {
        return leftMargin;
    }

    public double getRightMargin() {
        return rightMargin;
    }

    public double getHeaderMargin() {
        return headerMargin;
    }

    public double getFooterMargin() {
        return footerMargin;
    }

    public void setPrintGridlines(boolean printGridlines) {
        this.printGridlines = printGridlines;
    }

    public void setPrintHeadings(boolean printHeadings) {
        this.printHeadings = printHeadings;
    }

    public void setPrintComments(int printComments) {
        this.printComments = printComments;
    }
}
