/* Stand-in for com.aspose.cells.ListObjectCollection (outside spreadsheet engine): the tables of a sheet. */
package com.aspose.cells;

import java.util.ArrayList;
import java.util.List;

public class ListObjectCollection {
    final List<ListObject> items = new ArrayList<>();

    public int getCount() {
        return items.size();
    }

    public ListObject get(int index) {
        return items.get(index);
    }
}
