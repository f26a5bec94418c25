/* Stand-in for com.aspose.pdf.Table (outside pdf engine): rows of text cells that Page lays out in
 * equal columns across the page, with cell borders, padding and row colours, going on to new pages when it is long. */
package com.aspose.pdf;

public class Table {

    final RowCollection rows = new RowCollection();
    BorderInfo border = new BorderInfo(0, 0);
    BorderInfo cellBorder = new BorderInfo(0, 0);
    MarginInfo padding = new MarginInfo(2, 2, 2, 2);
    int columnAdjustment;

    public RowCollection getRows() {
        return rows;
    }

    public void setBorder(BorderInfo value) {
        border = value;
    }

    public void setColumnAdjustment(int value) {
        columnAdjustment = value;
    }

    public void setDefaultCellBorder(BorderInfo value) {
        cellBorder = value;
    }

    public void setDefaultCellPadding(MarginInfo value) {
        padding = value;
    }
}
