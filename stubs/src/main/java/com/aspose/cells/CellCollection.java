/* Stand-in for com.aspose.cells.CellCollection (outside spreadsheet engine): the cells of a sheet as shown text, with row and column settings. */
package com.aspose.cells;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Keeps each cell only as its shown text, in maps sorted by row and then column, beside row and
 * column settings; no values, formulas or styles are kept as in Aspose.Cells.
 */
public class CellCollection {
    private final Worksheet worksheet;
    final TreeMap<Integer, TreeMap<Integer, String>> values = new TreeMap<>();
    final RowCollection rows = new RowCollection();
    final ColumnCollection columns = new ColumnCollection();

    CellCollection(Worksheet worksheet) {
        this.worksheet = worksheet;
    }

    void copyFrom(CellCollection source) {
        for (Map.Entry<Integer, TreeMap<Integer, String>> row : source.values.entrySet()) {
            values.put(row.getKey(), new TreeMap<>(row.getValue()));
        }
        for (Row row : source.rows.rows.values()) {
            Row copy = rows.get(row.getIndex());
            copy.height = row.height;
            copy.hidden = row.hidden;
        }
        for (Column column : source.columns.columns.values()) {
            Column copy = columns.get(column.getIndex());
            copy.width = column.width;
            copy.hidden = column.hidden;
        }
    }

    void put(int row, int column, String value) {
        if (value == null || value.isEmpty()) {
            TreeMap<Integer, String> cells = values.get(row);
            if (cells != null) {
                cells.remove(column);
                if (cells.isEmpty()) {
                    values.remove(row);
                }
            }
        } else {
            values.computeIfAbsent(row, r -> new TreeMap<>()).put(column, value);
        }
    }

    String value(int row, int column) {
        TreeMap<Integer, String> cells = values.get(row);
        String value = cells == null ? null : cells.get(column);
        return value == null ? "" : value;
    }

    public int getCount() {
        int count = 0;
        for (TreeMap<Integer, String> cells : values.values()) {
            count += cells.size();
        }
        return count;
    }

    public int getMaxRow() {
        return values.isEmpty() ? -1 : values.lastKey();
    }

    public int getMaxDataColumn() {
        int max = -1;
        for (TreeMap<Integer, String> cells : values.values()) {
            max = Math.max(max, cells.lastKey());
        }
        return max;
    }

    /** The first cell with a value (its shown text), or null. */
    public Object getFirstCell() {
        // This returns the cell's text itself, where Aspose.Cells gives a Cell object.
        return values.isEmpty() ? null : values.firstEntry().getValue().firstEntry().getValue();
    }

    public Range getMaxDisplayRange() {
        if (values.isEmpty()) {
            return null;
        }
        return new Range(worksheet, 0, 0, getMaxRow() + 1, getMaxDataColumn() + 1);
    }

    public Range createRange(int firstRow, int firstColumn, int totalRows, int totalColumns) {
        return new Range(worksheet, firstRow, firstColumn, totalRows, totalColumns);
    }

    /** An A1-style address, one cell or two joined by a colon, with or without $ and sheet name. */
    public Range createRange(String address) {
        int[] area = parseArea(address);
        return new Range(worksheet, area[0], area[1], area[2] - area[0] + 1, area[3] - area[1] + 1);
    }

    public RowCollection getRows() {
        return rows;
    }

    public ColumnCollection getColumns() {
        return columns;
    }

    public void unhideRow(int row, double height) {
        Row r = rows.get(row);
        r.hidden = false;
        if (height > 0) {
            r.height = height;
        }
    }

    public void unhideColumn(int column, double width) {
        Column c = columns.get(column);
        c.hidden = false;
        if (width > 0) {
            c.width = width;
        }
    }

    /**
     * The options are ignored, and the rows that hold text are renumbered from 0 with no gaps; row
     * heights and hidden flags stay at their old indexes, whereas Aspose.Cells moves a deleted
     * row's followers together with their settings.
     */
    public void deleteBlankRows(DeleteOptions options) {
        TreeMap<Integer, TreeMap<Integer, String>> packed = new TreeMap<>();
        int next = 0;
        for (TreeMap<Integer, String> cells : values.values()) {
            packed.put(next++, cells);
        }
        values.clear();
        values.putAll(packed);
    }

    /**
     * The options are ignored here too, and column widths and hidden flags are not moved along
     * with the packed columns.
     */
    public void deleteBlankColumns(DeleteOptions options) {
        List<Integer> used = new ArrayList<>();
        for (TreeMap<Integer, String> cells : values.values()) {
            for (int column : cells.keySet()) {
                if (!used.contains(column)) {
                    used.add(column);
                }
            }
        }
        used.sort(null);
        for (Map.Entry<Integer, TreeMap<Integer, String>> row : values.entrySet()) {
            TreeMap<Integer, String> packed = new TreeMap<>();
            for (Map.Entry<Integer, String> cell : row.getValue().entrySet()) {
                packed.put(used.indexOf(cell.getKey()), cell.getValue());
            }
            row.setValue(packed);
        }
    }

    static String columnName(int column) {
        StringBuilder sb = new StringBuilder();
        int c = column + 1;
        while (c > 0) {
            int rem = (c - 1) % 26;
            sb.insert(0, (char) ('A' + rem));
            c = (c - 1) / 26;
        }
        return sb.toString();
    }

    /** {firstRow, firstColumn, lastRow, lastColumn}, 0-based, from an address such as Sheet1!$A$1:$C$5. */
    static int[] parseArea(String address) {
        String area = address.contains("!") ? address.substring(address.lastIndexOf('!') + 1) : address;
        area = area.replace("$", "").trim();
        String[] parts = area.split(":");
        int[] start = parseCell(parts[0]);
        int[] end = parts.length > 1 ? parseCell(parts[1]) : start;
        return new int[]{Math.min(start[0], end[0]), Math.min(start[1], end[1]), Math.max(start[0], end[0]), Math.max(start[1], end[1])};
    }

    private static int[] parseCell(String ref) {
        int i = 0;
        int column = 0;
        while (i < ref.length() && Character.isLetter(ref.charAt(i))) {
            column = column * 26 + (Character.toUpperCase(ref.charAt(i)) - 'A' + 1);
            i++;
        }
        int row = i < ref.length() ? Integer.parseInt(ref.substring(i)) : 1;
        return new int[]{row - 1, Math.max(0, column - 1)};
    }
}
