/* Stand-in for com.aspose.cells.Worksheet (outside spreadsheet engine): one sheet: its cells, print settings, visibility and drawing counts as read from the file. */
package com.aspose.cells;

import java.util.ArrayList;
import java.util.List;

public class Worksheet {
    private final Workbook workbook;
    String name;
    int visibilityType;
    boolean selected;
    final CellCollection cells = new CellCollection(this);
    final PageSetup pageSetup = new PageSetup();
    final ChartCollection charts = new ChartCollection();
    final PictureCollection pictures = new PictureCollection();
    final ShapeCollection shapes = new ShapeCollection();
    final PivotTableCollection pivotTables = new PivotTableCollection();
    final ListObjectCollection listObjects = new ListObjectCollection();
    final List<Integer> rowBreaks = new ArrayList<>();

    Worksheet(Workbook workbook, String name) {
        this.workbook = workbook;
        this.name = name;
    }

    void copyFrom(Worksheet source) {
        visibilityType = source.visibilityType;
        cells.copyFrom(source.cells);
        pageSetup.copyFrom(source.pageSetup);
        charts.count = source.charts.count;
        pictures.count = source.pictures.count;
        shapes.count = source.shapes.count;
        pivotTables.count = source.pivotTables.count;
        rowBreaks.addAll(source.rowBreaks);
    }

    public Workbook getWorkbook() {
        return workbook;
    }

    public int getIndex() {
        return workbook.getWorksheets().indexOf(this);
    }

    public String getName() {
        return name;
    }

    public boolean isVisible() {
        return visibilityType == 0;
    }

    /** 0 visible, 1 hidden, 2 very hidden. */
    public void setVisibilityType(int visibilityType) {
        this.visibilityType = visibilityType;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public CellCollection getCells() {
        return cells;
    }

    public PageSetup getPageSetup() {
        return pageSetup;
    }

    public ChartCollection getCharts() {
        return charts;
    }

    public PictureCollection getPictures() {
        return pictures;
    }

    public ShapeCollection getShapes() {
        return shapes;
    }

    public PivotTableCollection getPivotTables() {
        return pivotTables;
    }

    public ListObjectCollection getListObjects() {
        return listObjects;
    }

    /**
     * The body is empty, so comments stay on the sheet, whereas the library's method removes the
     * sheet's comments.
     */
    public void clearComments() {
    }

    /** Columns are sized to their text when drawn, so this keeps nothing else to do. */
    public void autoFitColumns(int firstColumn, int lastColumn, AutoFitterOptions options) {
    }

    /** The blocks of cells that printing puts on each page. */
    public CellArea[] getPrintingPageBreaks(ImageOrPrintOptions options) {
        List<CellArea> areas = new ArrayList<>();
        for (SheetRender.Chunk chunk : new SheetRender(this, options).chunks) {
            areas.add(CellArea.createCellArea(chunk.firstRow, chunk.firstColumn, chunk.lastRow, chunk.lastColumn));
        }
        return areas.toArray(new CellArea[0]);
    }
}
