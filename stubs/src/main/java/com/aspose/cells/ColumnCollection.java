/* Stand-in for com.aspose.cells.ColumnCollection (outside spreadsheet engine): the columns of a sheet that hold settings. */
package com.aspose.cells;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

public class ColumnCollection implements Iterable<Object> {
    final TreeMap<Integer, Column> columns = new TreeMap<>();

    public Column get(int index) {
        return columns.computeIfAbsent(index, Column::new);
    }

    @Override
    public Iterator<Object> iterator() {
        return new ArrayList<Object>(columns.values()).iterator();
    }
}
