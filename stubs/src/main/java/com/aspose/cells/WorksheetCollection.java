/* Stand-in for com.aspose.cells.WorksheetCollection (outside spreadsheet engine): the sheets of a workbook. */
package com.aspose.cells;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WorksheetCollection implements Iterable<Object> {
    private final Workbook workbook;
    final List<Worksheet> sheets = new ArrayList<>();
    int activeSheetIndex;

    WorksheetCollection(Workbook workbook) {
        this.workbook = workbook;
    }

    int indexOf(Worksheet worksheet) {
        return sheets.indexOf(worksheet);
    }

    public Worksheet get(int index) {
        return sheets.get(index);
    }

    public Worksheet get(String name) {
        for (Worksheet sheet : sheets) {
            if (sheet.getName().equalsIgnoreCase(name)) {
                return sheet;
            }
        }
        return null;
    }

    public int getCount() {
        return sheets.size();
    }

    public int add() {
        int n = sheets.size() + 1;
        while (get("Sheet" + n) != null) {
            n++;
        }
        sheets.add(new Worksheet(workbook, "Sheet" + n));
        return sheets.size() - 1;
    }

    public int addCopy(int sheetIndex) {
        Worksheet source = sheets.get(sheetIndex);
        String name = source.getName() + " (2)";
        for (int n = 3; get(name) != null; n++) {
            name = source.getName() + " (" + n + ")";
        }
        Worksheet copy = new Worksheet(workbook, name);
        copy.copyFrom(source);
        sheets.add(copy);
        return sheets.size() - 1;
    }

    public void removeAt(String name) {
        sheets.remove(get(name));
    }

    public void setActiveSheetIndex(int activeSheetIndex) {
        this.activeSheetIndex = activeSheetIndex;
    }

    @Override
    public Iterator iterator() {
        return new ArrayList<Object>(sheets).iterator();
    }
}
