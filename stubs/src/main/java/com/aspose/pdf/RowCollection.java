/* Stand-in for com.aspose.pdf.RowCollection (outside pdf engine): the rows of a Table. */
package com.aspose.pdf;

import java.util.ArrayList;
import java.util.List;

public class RowCollection {

    final List<Row> list = new ArrayList<>();

    public Row add() {
        Row row = new Row();
        list.add(row);
        return row;
    }
}
