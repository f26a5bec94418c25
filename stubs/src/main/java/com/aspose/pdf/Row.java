/* Stand-in for com.aspose.pdf.Row (outside pdf engine): one table row, its cells and colour. */
package com.aspose.pdf;

public class Row {

    final CellCollection cells = new CellCollection();
    Color background;

    public CellCollection getCells() {
        return cells;
    }

    public void setBackgroundColor(Color value) {
        background = value;
    }
}
