/* Stand-in for com.aspose.cells.Row (outside spreadsheet engine): one row: index, height in points, hidden flag. */
package com.aspose.cells;

public class Row {
    private final int index;
    double height = 15;
    boolean hidden;

    Row(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public double getHeight() {
        return hidden ? 0 : height;
    }

    public boolean isHidden() {
        return hidden;
    }
}
