/* Stand-in for com.aspose.cells.Column (outside spreadsheet engine): one column: index, width in characters, hidden flag. */
package com.aspose.cells;

public class Column {
    private final int index;
    double width = 8.43;
    boolean hidden;

    Column(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public boolean isHidden() {
        return hidden;
    }
}
