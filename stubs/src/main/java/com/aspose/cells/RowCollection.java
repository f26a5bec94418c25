/* Stand-in for com.aspose.cells.RowCollection (outside spreadsheet engine): the rows of a sheet that hold data or settings. */
package com.aspose.cells;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

public class RowCollection implements Iterable<Object> {
    final TreeMap<Integer, Row> rows = new TreeMap<>();

    public Row get(int index) {
        return rows.computeIfAbsent(index, Row::new);
    }

    @Override
    public Iterator<Object> iterator() {
        return new ArrayList<Object>(rows.values()).iterator();
    }
}
