/*
 * Holds a chart's embedded workbook together with the series and category collections built from
 * it, and copies cached series data back into workbook cells. Reference formulas are turned by
 * parseRanges into groups of sheet name, row list, column list and range row count.
 * populateWorkbook writes cached text and numbers into the cells those groups name, creating
 * sheets as needed. addSeries and buildCellCollection go the other way, reading non-empty cells
 * into series, category and value collections. hasAllData is the check that every sheet a series
 * refers to exists, and loadWorkbook swaps in a new workbook and resets both collections.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.compat.compat.system.system.system.util.compat.BitMath;
import com.aspose.slides.compat.compat.system.system.system.util.compat.CollectionIterators;
import com.aspose.slides.arrays.DoubleUtil;
import com.aspose.slides.internal.system.IntegerUtil;
import com.aspose.slides.internal.system.MathUtil;
import com.aspose.slides.internal.system.StringUtil;
import com.aspose.slides.internal.system.TypeUtil;
import com.aspose.slides.internal.system.io.MemoryStream;
import com.aspose.slides.internal.system.util.Culture;
import com.aspose.slides.runtime.util.ClassUtil;

import java.util.Iterator;

/**
 * Represents chart data and provides access to the chart's data workbook
 */
public class ChartDataEx {
    /**
     * Every cell lookup in the instance methods goes through this workbook; loadWorkbook replaces
     * it, so cells fetched earlier still belong to the previous workbook.
     */
    ChartDataWorkbook workbook;
    /**
     * Gets one entry for each addSeries call; loadWorkbook assigns a new empty collection, so a
     * reference taken earlier from getSeries no longer tracks this object.
     */
    private ChartSeriesExCollection series;
    /**
     * Filled only by the first addSeries call that carries a string reference while this
     * collection is still empty; later series reuse the same categories.
     */
    private ChartCategoryExCollection categories;
    ChartEx chart;

    /**
     * Initializes a new instance of the {@link ChartDataEx} class.
     *
     * @param chart      The chart.
     * @param packageBlob The package blob.
     */
    ChartDataEx(ChartEx chart, PackagePartData packageBlob) {
        // The chart is stored first because the next line reaches the presentation through it.
        this.chart = chart;
        // The blob's bytes must be loaded from the presentation's package part data before they
        // can be wrapped in a stream below.
        packageBlob.loadData(this.chart.getPresentation().packageParts.data);
        MemoryStream stream = new MemoryStream(packageBlob.data);
        workbook = new ChartDataWorkbook(stream);
        // Categories and series start empty here; addSeries fills them afterwards.
        categories = new ChartCategoryExCollection(chart);
        series = new ChartSeriesExCollection(chart);
    }

    /**
     * Wraps a workbook that already exists, reading no package data.
     */
    ChartDataEx(ChartEx chart, ChartDataWorkbook workbook) {
        this.workbook = workbook;
        this.chart = chart;
        categories = new ChartCategoryExCollection(chart);
        series = new ChartSeriesExCollection(chart);
    }

    /**
     * Fills the workbook cells from the cached data of the series.
     *
     * @param series   The series.
     * @param workbook The workbook.
     * @return The workbook.
     */
    static ChartDataWorkbook populateWorkbook(ChartSeriesList series, ChartDataWorkbook workbook) {
        ChartDataWorkbook wb = workbook;
        // Each series writes its cached values into the cells its formulas reference; where
        // formulas of two series overlap, the later series overwrites the earlier one.
        Iterator seriesIterator = CollectionIterators.iterate(series.items);
        while (seriesIterator.hasNext()) {
            SeriesData serie = (SeriesData) seriesIterator.next();

            if (serie.categoryData != null && serie.categoryData.reference != null) {
                // The category reference is resolved against wb so that named ranges defined in
                // the workbook are expanded.
                ArrayList referenceRanges = parseRanges(serie.categoryData.reference.formula.getInnerText(), wb);
                Iterator rangeIterator = referenceRanges.javaIterator();
                while (rangeIterator.hasNext()) {
                    Object[] rangeArray = (Object[]) rangeIterator.next();
                    String worksheetName = unquoteSheetName((String) rangeArray[0]);

                    ChartDataWorksheets worksheets = wb.getWorksheets();
                    ChartDataWorksheet currentWorksheet = worksheets.getWorksheet(worksheetName);
                    // A missing sheet is created on demand, so a formula that names an unknown
                    // sheet grows the workbook instead of failing; the same pattern repeats in
                    // each block below.
                    if (currentWorksheet == null)
                        currentWorksheet = worksheets.addWorksheet(worksheetName);

                    // Only the first row and first column of the range are used here, which means
                    // the first cell of the range.
                    int rowIndex = (Integer) ((ArrayList) rangeArray[1]).get_Item(0);
                    int colIndex = (Integer) ((ArrayList) rangeArray[2]).get_Item(0);

                    ChartDataCell cell = currentWorksheet.getCells().getCell(rowIndex, colIndex);
                    // Only the first cached point is written, and the break then ends the range
                    // loop; if the cache has no points, nothing is written and the loop moves on
                    // to the next range.
                    if (serie.categoryData.reference.cache.points.size() > 0) {
                        PointData point = (PointData) serie.categoryData.reference.cache.points.get_Item(0);
                        cell.setText(point.text.getInnerText());
                        break;
                    }
                }
            }
            StrRef arStrRef = serie.getStrRef();
            if (arStrRef != null) {
                String formula = arStrRef.getText();
                // An empty formula is accepted only when hyperlinks are present, and in that case
                // the whole write-back block below is skipped.
                if ("".equals(formula) && arStrRef.hyperlinks == null)
                    throw new PptException("error GetStringForParsing");

                if (!"".equals(formula)) {
                    ArrayList referenceRanges;
                    referenceRanges = parseRanges(formula, wb);

                    // Populate categories
                    int offset = 0;
                    // offset counts the ranges already handled and is added to the cell index when
                    // reading cached points, so the first cell of the second range reads point 1.
                    Iterator rangeIterator = referenceRanges.javaIterator();
                    while (rangeIterator.hasNext()) {
                        Object[] rangeArray = (Object[]) rangeIterator.next();
                        String worksheetName = unquoteSheetName((String) rangeArray[0]);

                        ChartDataWorksheets worksheets = wb.getWorksheets();
                        ChartDataWorksheet currentWorksheet = worksheets.getWorksheet(worksheetName);
                        if (currentWorksheet == null)
                            currentWorksheet = worksheets.addWorksheet(worksheetName);

                        int cnt = ((ArrayList) rangeArray[1]).size();
                        int levelsCount = 1;
                        // Without level paragraphs there is one level; with them, the level count
                        // splits the cells evenly into groups.
                        if (arStrRef.paragraphs != null && arStrRef.paragraphs.levelList != null)
                            levelsCount = arStrRef.paragraphs.levelList.levels.size();
                        // Example: 6 cells over 2 levels gives 3 cells per level, so cells 0 to 2
                        // belong to level 0 and cells 3 to 5 to level 1.
                        int maxCategoryCount = cnt / levelsCount;
                        for (int i = 0; i < cnt; i++) {
                            int rowIndex = (Integer) ((ArrayList) rangeArray[1]).get_Item(i);
                            int colIndex = (Integer) ((ArrayList) rangeArray[2]).get_Item(i);

                            ChartDataCell cell = currentWorksheet.getCells().getCell(rowIndex, colIndex);
                            // Cell references take cached points by position i plus offset and
                            // always write text.
                            if (arStrRef.cellRef != null) {
                                PointData point = (PointData) arStrRef.cellRef.cache.points.get_Item(i + offset);
                                cell.setText(point.text.getInnerText());
                            } else if (arStrRef.fields != null && i + 1 <= arStrRef.fields.cache.points.size()) {
                                ValuePoint point = (ValuePoint) arStrRef.fields.cache.points.get_Item(i + offset);
                                String value = point.text.getInnerText();

                                double val = 0;
                                try {
                                    val = DoubleUtil.parse(value, Culture.getCurrent());
                                    cell.setValue(val);
                                } catch (Exception e) // Not a numeric value
                                {
                                    // A parse failure is not an error here: the raw text is stored
                                    // in the cell instead of a number.
                                    ExceptionHelper.ignoreException(e);
                                    cell.setText(value);
                                }
                            }
                            // Level paragraph text is written after the branches above, so for the
                            // same cell it replaces whatever they stored.
                            if (arStrRef.paragraphs != null) {
                                // Example: with 3 cells per level, i = 4 gives level 1, and the
                                // point searched for in that level has index 4 - 3 = 1.
                                int catIndex = i / maxCategoryCount;
                                Iterator pointIterator = CollectionIterators.iterate(((CategoryLevel) arStrRef.paragraphs.levelList.levels.get_Item(catIndex)).points);
                                while (pointIterator.hasNext()) {
                                    PointData point = (PointData) pointIterator.next();
                                    if (point.index == i - (catIndex * maxCategoryCount)) {
                                        cell.setText(point.text.getInnerText());
                                        break;
                                    }
                                }
                            }
                        }
                        // The offset advances once per range, not by the number of cells in the
                        // range.
                        offset++;
                    }
                }
            }
            // Values replacing.
            ValueData values = serie.getValues();
            if (values != null) {
                String formula = values.getValueText();
                // Unlike the string reference, a value formula must never be empty, or an
                // exception is thrown.
                if ("".equals(formula))
                    throw new PptException("error GetStringForParsing");

                ArrayList referenceRanges = parseRanges(formula, wb);

                int offset = 0;
                Iterator rangeIterator = referenceRanges.javaIterator();
                while (rangeIterator.hasNext()) {
                    Object[] rangeArray = (Object[]) rangeIterator.next();

                    String worksheetName = unquoteSheetName((String) rangeArray[0]);
                    ChartDataWorksheets worksheets = wb.getWorksheets();
                    ChartDataWorksheet currentWorksheet = worksheets.getWorksheet(worksheetName);
                    if (currentWorksheet == null)
                        currentWorksheet = worksheets.addWorksheet(worksheetName);

                    int cnt = ((ArrayList) rangeArray[1]).size();
                    for (int i = 0; i < cnt; i++) {
                        int rowIndex = (Integer) ((ArrayList) rangeArray[1]).get_Item(i);
                        int colIndex = (Integer) ((ArrayList) rangeArray[2]).get_Item(i);

                        ChartDataCell cell = currentWorksheet.getCells().getCell(rowIndex, colIndex);
                        // Value points are matched by their stored index, not by position, so an
                        // index missing from the cache leaves its cell unchanged.
                        Iterator pointIterator = CollectionIterators.iterate(values.values.cache.points);
                        while (pointIterator.hasNext()) {
                            ValuePoint point = (ValuePoint) pointIterator.next();
                            if (point.index == i + offset) {
                                // Values are parsed with the current culture, and no exception is
                                // caught here, unlike in the field branch above.
                                cell.setValue(DoubleUtil.parse(point.text.getInnerText(), Culture.getCurrent()));
                                break;
                            }
                        }
                    }
                    // As with categories, the offset grows by one per range.
                    offset++;
                }
            }

            ValueData categoryValues = serie.getCategoryValues();
            if (categoryValues != null) {
                String formula = categoryValues.getValueText();
                if ("".equals(formula))
                    throw new PptException("error GetStringForParsing");

                ArrayList referenceRanges = parseRanges(formula, wb);

                Iterator rangeIterator = referenceRanges.javaIterator();
                while (rangeIterator.hasNext()) {
                    Object[] rangeArray = (Object[]) rangeIterator.next();
                    String worksheetName = unquoteSheetName((String) rangeArray[0]);
                    ChartDataWorksheets worksheets = wb.getWorksheets();
                    ChartDataWorksheet currentWorksheet = worksheets.getWorksheet(worksheetName);
                    if (currentWorksheet == null)
                        currentWorksheet = worksheets.addWorksheet(worksheetName);

                    int cnt = ((ArrayList) rangeArray[1]).size();
                    for (int i = 0; i < cnt; i++) {
                        int rowIndex = (Integer) ((ArrayList) rangeArray[1]).get_Item(i);
                        int colIndex = (Integer) ((ArrayList) rangeArray[2]).get_Item(i);

                        ChartDataCell cell = currentWorksheet.getCells().getCell(rowIndex, colIndex);
                        // Category values are taken by position i, so the cache must hold at least
                        // as many points as there are cells; the write is skipped only when the
                        // cache is absent or empty.
                        if (categoryValues.values != null && categoryValues.values.cache != null && categoryValues.values.cache.points.size() > 0) {
                            cell.setValue(DoubleUtil.parse(((ValuePoint) categoryValues.values.cache.points.get_Item(i)).text.getInnerText(), Culture.getCurrent()));
                        }
                    }
                }
            }

            // XValues replacing.
            ValueData xValues = serie.getXValues();
            if (xValues != null) {
                String formula = xValues.getValueText();
                if ("".equals(formula))
                    throw new PptException("error GetStringForParsing");

                ArrayList referenceRanges = parseRanges(formula, wb);

                Iterator rangeIterator = referenceRanges.javaIterator();
                while (rangeIterator.hasNext()) {
                    Object[] rangeArray = (Object[]) rangeIterator.next();

                    String worksheetName = unquoteSheetName((String) rangeArray[0]);
                    ChartDataWorksheets worksheets = wb.getWorksheets();
                    ChartDataWorksheet currentWorksheet = worksheets.getWorksheet(worksheetName);
                    if (currentWorksheet == null)
                        currentWorksheet = worksheets.addWorksheet(worksheetName);

                    int cnt = ((ArrayList) rangeArray[1]).size();
                    for (int i = 0; i < cnt; i++) {
                        int rowIndex = (Integer) ((ArrayList) rangeArray[1]).get_Item(i);
                        int colIndex = (Integer) ((ArrayList) rangeArray[2]).get_Item(i);

                        ChartDataCell cell = currentWorksheet.getCells().getCell(rowIndex, colIndex);
                        // X values are also read by position i; only an absent value node or an
                        // empty cache skips the write.
                        if (xValues.values != null && xValues.values.cache.points.size() > 0) {
                            cell.setValue(DoubleUtil.parse(((ValuePoint) xValues.values.cache.points.get_Item(i)).text.getInnerText(), Culture.getCurrent()));
                        }
                    }
                }
            }

            // BubbleSizes replacing.
            ValueData bubbleSizes = serie.getBubbleSizes();
            if (bubbleSizes != null) {
                String formula = bubbleSizes.getValueText();
                if ("".equals(formula))
                    throw new PptException("error GetStringForParsing");

                ArrayList referenceRanges = parseRanges(formula, wb);

                Iterator rangeIterator = referenceRanges.javaIterator();
                while (rangeIterator.hasNext()) {
                    Object[] rangeArray = (Object[]) rangeIterator.next();

                    String worksheetName = unquoteSheetName((String) rangeArray[0]);
                    ChartDataWorksheets worksheets = wb.getWorksheets();
                    ChartDataWorksheet currentWorksheet = worksheets.getWorksheet(worksheetName);
                    if (currentWorksheet == null)
                        currentWorksheet = worksheets.addWorksheet(worksheetName);

                    int cnt = ((ArrayList) rangeArray[1]).size();
                    for (int i = 0; i < cnt; i++) {
                        int rowIndex = (Integer) ((ArrayList) rangeArray[1]).get_Item(i);
                        int colIndex = (Integer) ((ArrayList) rangeArray[2]).get_Item(i);

                        ChartDataCell cell = currentWorksheet.getCells().getCell(rowIndex, colIndex);
                        // Bubble sizes are read by position i whenever the cache has any points at
                        // all.
                        if (bubbleSizes.values.cache.points.size() > 0) {
                            cell.setValue(DoubleUtil.parse(((ValuePoint) bubbleSizes.values.cache.points.get_Item(i)).text.getInnerText(), Culture.getCurrent()));
                        }
                    }
                }
            }
        }
        // Hide the default worksheet
        wb.getWorksheets().getWorksheetAt(0).setVisible(false);
        return wb;
    }

    /**
     * Converts a letter-and-digit address into zero-based column and row. The results are
     * accumulated with +=, so callers must pass arrays that start at zero, as parseRanges does.
     */
    private static void parseCellAddress(String cellAddress, int[] column, int[] row) {
        // The address is upper-cased and split with no separator characters and option 1.
        // tokens[0] is read as the column letters and tokens[1] as the row digits, so the split
        // must yield at least two tokens.
        String[] tokens = StringUtil.splitCharsWithOptions(StringUtil.toUpperCurrent(cellAddress), new char[]{}, (short) 1);
        String alphas = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

        for (int i = 0; i < tokens[0].length(); i++) {
            // Letters are read as base-26 digits with A = 1. Example: AB gives 26^1 * 1 + 26^0 * 2
            // = 28.
            column[0] += MathUtil.pow(alphas.length(), tokens[0].length() - i - 1) * (StringUtil.indexOfChar(alphas, tokens[0].charAt(i)) + 1);
        }
        // Subtracting one makes the column zero-based, so AB becomes 27 and A becomes 0.
        column[0]--;
        // Rows become zero-based as well, so row 5 becomes index 4.
        row[0] = (IntegerUtil.parseInt(tokens[1]) - 1);
    }

    /**
     * @param formula Formula that can contains multiple (or one) references to ranges of cells, constants, etc.
     * @return returns a List&lt;object&gt;. Every element of List is an array of 4 obejcts.
     * <para>[0] - sheetName</para>
     * <para>[1] - ArrayList of row indexes</para>
     * <para>[2] - ArrayList of column indexes</para>
     * <para>[3] - row count of the last parsed range (used for category levels)</para>
     */
    private static ArrayList parseRanges(String formula, ChartDataWorkbook wb) {
        // details is a flat list in which a sheet-name string is followed by alternating column
        // and row integers; the second pass below groups it.
        ArrayList details = new ArrayList();
        // parse formula

        String[] columns = StringUtil.splitCharsWithOptions(formula, new char[]{',', ';'}, (short) 1);

        // rangeSize is shared by all items and is overwritten by each multi-cell range, so every
        // group reports the row count of the last such range, or 1 if there is none.
        int rangeSize = 1;

        // Items come from splitting the formula on commas and semicolons with option 1, so "a,b"
        // gives two separate references.
        for (String item : columns) {
            // Parentheses are stripped so that a union such as "(a,b)" yields plain references.
            item = StringUtil.replaceText(StringUtil.replaceText(item, ")", ""), "(", "");
            if ((StringUtil.indexOfString(item, "[") > -1) && ((StringUtil.indexOfString(item, "]")) > StringUtil.indexOfString(item, "["))) {
                // Removes the first bracketed span, brackets included, when a closing bracket
                // follows an opening one.
                item = StringUtil.removeRange(item, StringUtil.indexOfString(item, "["), StringUtil.indexOfString(item, "]") - StringUtil.indexOfString(item, "[") + 1);
            }
            // tokens[0] is taken as the sheet name and tokens[1] as the address or name, so each
            // item must split into at least two tokens.
            String[] tokens = StringUtil.splitCharsWithOptions(item, new char[]{}, (short) 1);

            // check Named Range
            if (wb != null && tokens.length >= 2) {
                // If the second token is a named range in the workbook, the whole call restarts on
                // that range's text, and any groups already collected for earlier items are
                // dropped.
                Object val = wb.namedRanges.get_Item(tokens[1]);
                if (val != null)
                    return parseRanges((String) val, wb);
            }

            // The sheet name is added before its coordinates, which is what lets the second pass
            // start a new group at each string.
            details.addItem(tokens[0]);

            String[] addresses = StringUtil.splitCharsWithOptions(tokens[1], new char[]{':'}, (short) 1);

            // A colon marks a range; otherwise the address is a single cell.
            if (addresses.length > 1) {
                int[] startColumn = new int[]{0};
                int[] startRow = new int[]{0};
                parseCellAddress(addresses[0], startColumn, startRow);
                int start_column = startColumn[0];
                int start_row = startRow[0];

                int[] endColumn = new int[]{0};
                int[] endtRow = new int[]{0};
                parseCellAddress(addresses[1], endColumn, endtRow);
                int end_column = endColumn[0];
                int end_row = endtRow[0];

                int colCounts = end_column - start_column + 1;
                int rowCounts = end_row - start_row + 1;

                rangeSize = rowCounts;
                // Cells are added row by row, column before row within each pair. Example: A1:B2
                // adds (0,0), (1,0), (0,1), (1,1) as column,row pairs, and rangeSize becomes 2.
                for (int i = 0; i < rowCounts; i++)
                    for (int j = 0; j < colCounts; j++) {
                        details.addItem(BitMath.boxInt(start_column + j));
                        details.addItem(BitMath.boxInt(start_row + i));
                    }
            } else {
                // A single cell adds exactly one column,row pair and leaves rangeSize unchanged.
                int[] tokenedColumn = new int[]{0};
                int[] tokenedRow = new int[]{0};
                parseCellAddress(tokens[1], tokenedColumn, tokenedRow);
                int indexOfColumn = tokenedColumn[0];
                int indexOfRow = tokenedRow[0];

                details.addItem(BitMath.boxInt(indexOfColumn));
                details.addItem(BitMath.boxInt(indexOfRow));
            }
        }

        // The second pass turns the flat list into groups of four objects: sheet name, row list,
        // column list and range row count.
        ArrayList connected = new ArrayList();
        int intCursor = 0;
        Object[] currentDetail = null;

        Iterator detailIterator = details.javaIterator();
        while (detailIterator.hasNext()) {
            Object ob = detailIterator.next();
            // An exact String type marks the start of a new group; every other element is a boxed
            // integer.
            if (ClassUtil.getType(String.class) == TypeUtil.getType(ob)) {
                currentDetail = new Object[4];
                currentDetail[0] = (String) ob;
                currentDetail[1] = new ArrayList();
                currentDetail[2] = new ArrayList();
                currentDetail[3] = BitMath.boxInt(rangeSize);
                connected.addItem(currentDetail);
            } else {
                // Because integers arrive as column,row pairs, even positions go to the column
                // list at [2] and odd ones to the row list at [1]. intCursor is not reset per
                // group, but each pair adds exactly two, so the parity stays aligned.
                if (intCursor % 2 != 0) {
                    ((ArrayList) currentDetail[1]).addItem((Integer) ob);
                } else {
                    ((ArrayList) currentDetail[2]).addItem((Integer) ob);
                }
                intCursor++;
            }
        }

        return connected;
    }

    @SuppressWarnings("unused")
    private static String[] removeEmptyStrings(String[] items) {
        int count = 0;

        for (String item : items)
            if ("".equals(StringUtil.trim((String) item))) {
                count++;
            }

        String[] result = new String[items.length - count];
        int intAllocCursor = 0;

        for (int i = 0; i < items.length; i++) {
            if (!"".equals(StringUtil.trim(items[i]))) {
                result[intAllocCursor] = items[i];
                intAllocCursor++;
            }
        }
        return result;
    }

    /**
     * Builds a cell collection.
     *
     * @param details The details.
     * @return The collection of cells.
     */
    ChartCellCollection buildCellCollection(ArrayList details) {
        // Turns parsed groups into cells of this instance's workbook, keeping only non-empty cells
        // in the order they were parsed.
        ChartCellCollection collection = new ChartCellCollection();

        Iterator detailIterator = details.javaIterator();
        while (detailIterator.hasNext()) {
            Object[] detail = (Object[]) detailIterator.next();

            String worksheetName = unquoteSheetName((String) detail[0]);

            int cnt = ((ArrayList) detail[1]).size();
            for (int i = 0; i < cnt; i++) {
                int rowIndex = (Integer) ((ArrayList) detail[1]).get_Item(i);
                int colIndex = (Integer) ((ArrayList) detail[2]).get_Item(i);

                // The named sheet must already exist in the workbook, since getWorksheet's result
                // is used without a null check.
                ChartDataCell currentCell = workbook.getWorksheets().getWorksheet(worksheetName).getCells().getCell(rowIndex, colIndex);
                // Empty cells are skipped, so the collection can be shorter than the referenced
                // range.
                if (!currentCell.isEmpty())
                    collection.add(currentCell);
            }
        }
        return collection;
    }

    /**
     * Remove quotes from a sheet name.
     *
     * @param name Sheet name.
     * @return Name with removed quotes.
     */
    private static String unquoteSheetName(String name) {
        // Only names longer than two characters that begin and end with a single quote are
        // changed; substring is called from index 1 with length minus 2, the count of characters
        // between the quotes. Any other name is returned as given.
        if (name.length() > 2 && StringUtil.indexOfString(name, "\'") == 0 && StringUtil.lastIndexOfString(name, "\'") == name.length() - 1)
            return StringUtil.substring(name, 1, name.length() - 2);
        else
            return name;
    }

    /**
     * Checks that all worksheets referenced by the series exist in the workbook.
     *
     * @param seriesData The series data.
     * @return True if all referenced worksheets exist.
     */
    boolean hasAllData(SeriesData seriesData) {
        // Checks only that the sheets exist, not the cells; the first missing sheet returns false
        // at once.
        if (seriesData.categoryData != null && seriesData.categoryData.reference != null) {
            ArrayList referenceRanges = parseRanges(seriesData.categoryData.reference.formula.getInnerText(), workbook);
            Iterator rangeIterator = referenceRanges.javaIterator();
            while (rangeIterator.hasNext()) {
                Object[] rangeArray = (Object[]) rangeIterator.next();

                String worksheetName = unquoteSheetName((String) rangeArray[0]);

                ChartDataWorksheet currentWorksheet = workbook.getWorksheets().getWorksheet(worksheetName);
                if (currentWorksheet == null) {
                    return false;
                }
            }
        }

        StrRef arStrRef = seriesData.getStrRef();
        // The string reference is checked only while categories are empty, matching the condition
        // under which addSeries reads it.
        if (arStrRef != null && categories.size() == 0) {
            String formula = arStrRef.getText();
            if ("".equals(formula) && arStrRef.hyperlinks == null && arStrRef.hyperlinks.source == null) {
                throw new PptException("error Wrong category data in chart file");
            }

            // Resolved against this instance's workbook, so named ranges expand just as they do in
            // addSeries.
            ArrayList referenceRanges = parseRanges(formula, workbook);

            Iterator rangeIterator = referenceRanges.javaIterator();
            while (rangeIterator.hasNext()) {
                Object[] rangeArray = (Object[]) rangeIterator.next();

                String worksheetName = unquoteSheetName((String) rangeArray[0]);
                ChartDataWorksheet currentWorksheet = workbook.getWorksheets().getWorksheet(worksheetName);
                if (currentWorksheet == null) {
                    return false;
                }
            }
        }

        // Value formulas must be non-empty here as well, or an exception is thrown, as in the
        // other methods.
        ValueData values = seriesData.getValues();
        if (values != null) {
            String formula = values.getValueText();
            if ("".equals(formula)) {
                throw new PptException("error GetStringForParsing");
            }

            ArrayList referenceRanges = parseRanges(formula, workbook);

            Iterator rangeIterator = referenceRanges.javaIterator();
            while (rangeIterator.hasNext()) {
                Object[] rangeArray = (Object[]) rangeIterator.next();

                String worksheetName = unquoteSheetName((String) rangeArray[0]);
                ChartDataWorksheet currentWorksheet = workbook.getWorksheets().getWorksheet(worksheetName);
                if (currentWorksheet == null) {
                    return false;
                }
            }
        }

        ValueData xValues = seriesData.getXValues();
        if (xValues != null) {
            String formula = xValues.getValueText();
            if ("".equals(formula)) {
                throw new PptException("error GetStringForParsing");
            }

            ArrayList referenceRanges = parseRanges(formula, workbook);

            Iterator rangeIterator = referenceRanges.javaIterator();
            while (rangeIterator.hasNext()) {
                Object[] rangeArray = (Object[]) rangeIterator.next();

                String worksheetName = unquoteSheetName((String) rangeArray[0]);
                ChartDataWorksheet currentWorksheet = workbook.getWorksheets().getWorksheet(worksheetName);
                if (currentWorksheet == null) {
                    return false;
                }
            }
        }
        // Reaching this point means every formula checked above named only sheets that exist.
        return true;
    }

    /**
     * Adds the series.
     *
     * @param seriesData The series data.
     * @param chartType  Type of the chart.
     */
    void addSeries(SeriesData seriesData, int chartType) {
        // The new series is filled step by step below and is added to the collection only at the
        // end, after the last step.
        ChartSeriesEx resultSeries = new ChartSeriesEx(chart, seriesData, chartType);

        ArrayList details;

        // Add the category data.
        if (seriesData.categoryData != null && seriesData.categoryData.reference != null) {
            // The category reference takes precedence over a literal, which in turn takes
            // precedence over the value formula, when choosing the source of xValues.
            details = parseRanges(seriesData.categoryData.reference.formula.getInnerText(), workbook);

        } else if (seriesData.categoryData != null && seriesData.categoryData.literal != null) {
            details = new ArrayList();
            // A literal gives no cell groups, so xValues ends up empty and the literal text is
            // kept in importText.
            resultSeries.importText = seriesData.categoryData.literal.getInnerText();
        } else if (seriesData.getValues() != null) {
            // With no category data, the value formula itself supplies the xValues cells.
            String dataName = seriesData.getValues().getValueText();
            details = parseRanges(dataName, workbook);
        } else {
            details = new ArrayList();
        }
        // An empty details list produces an empty collection, not null.
        resultSeries.xValues = buildCellCollection(details);

        StrRef arStrRef = seriesData.getStrRef();
        // Only the first series with a string reference fills categories, because after that the
        // size is no longer zero.
        if (arStrRef != null && categories.size() == 0) {
            String formula = arStrRef.getText();
            if ("".equals(formula) && arStrRef.hyperlinks == null) {
                throw new PptException("error GetStringForParsing");
            }
            ArrayList referenceRanges;
            // Room is reserved for the reference's count before categories are added.
            categories.ensureCapacity(arStrRef.getCount());

            if (!"".equals(formula)) {
                referenceRanges = parseRanges(formula, workbook);

                Iterator rangeIterator = referenceRanges.javaIterator();
                while (rangeIterator.hasNext()) {
                    Object[] rangeArray = (Object[]) rangeIterator.next();
                    String worksheetName = unquoteSheetName((String) rangeArray[0]);

                    int cnt = ((ArrayList) rangeArray[1]).size();
                    // rangeArray[3] is the row count from parseRanges. Example: A2:B4 gives 6
                    // cells and 3 rows, so 2 cells per category index.
                    int maxCategoryCount = cnt / (Integer) rangeArray[3];
                    for (int i = 0; i < cnt; i++) {
                        int rowIndex = (Integer) ((ArrayList) rangeArray[1]).get_Item(i);
                        int colIndex = (Integer) ((ArrayList) rangeArray[2]).get_Item(i);

                        ChartDataCell cell = workbook.getWorksheets().getWorksheet(worksheetName).getCells().getCell(rowIndex, colIndex);
                        // Empty cells create no category, but i still advances, so the indexes of
                        // later cells stay based on their position in the range.
                        if (!cell.isEmpty()) {
                            ChartCategoryEx category = new ChartCategoryEx(chart);
                            category.setChartDataCell(cell);
                            // Continuing the example, cells 0 and 1 get index 0, cells 2 and 3
                            // index 1, and cells 4 and 5 index 2.
                            category.setIndex(i / maxCategoryCount);
                            categories.addCategory(category);
                        }
                    }
                }
            } else if (arStrRef.hyperlinks != null && arStrRef.hyperlinks.source != null) {
                // With an empty formula, a single free-standing cell holding the hyperlink source
                // text becomes the only category; it is not placed in the workbook.
                ChartDataCell cell = new ChartDataCell();
                cell.setText(arStrRef.hyperlinks.source.node.getInnerText());
                categories.add(cell);
            }
        }

        // Add the Y-values
        ValueData values = seriesData.getValues();
        if (values != null) {
            String dataName = values.getValueText();

            if ("".equals(dataName)) {
                throw new PptException("error GetStringForParsing");
            }
            // The yValues collection is built from the parsed cells, and the cached text is stored
            // alongside it when present.
            details = parseRanges(dataName, workbook);
            resultSeries.yValues = buildCellCollection(details);
            if (values.values.cache != null && values.values.cache.node != null) {
                resultSeries.yValueText = values.values.cache.node.getInnerText();
            }
            // The chart is attached after the collection is built, so the collection can refer
            // back to it.
            resultSeries.yValues.chart = chart;
        }

        // For these seven type codes, extra value sets are read into the series.
        if (chartType == 68 || chartType == 69 || chartType == 53 || chartType == 54
                || chartType == 55 || chartType == 57 || chartType == 56) {
            ValueData xValues = null;
            ValueData yValues = null;
            ValueData bubbleSizes = null;

            // Codes 68 and 69 cast to ScatterSeriesData and also read bubble sizes; the other five
            // cast to ExtendedSeriesData and read its primary and secondary data. A series of
            // another class fails with ClassCastException.
            if (chartType != 69 && chartType != 68) {
                xValues = ((ExtendedSeriesData) seriesData).primary;
                yValues = ((ExtendedSeriesData) seriesData).secondary;
            } else {
                xValues = ((ScatterSeriesData) seriesData).xValueData;
                yValues = ((ScatterSeriesData) seriesData).yValueData;
                bubbleSizes = ((ScatterSeriesData) seriesData).bubbleSizeData;
            }

            // XValues
            if (xValues != null) {
                // Each extra formula must be non-empty, following the same rule as the main
                // values.
                String dataName = xValues.getValueText();

                if ("".equals(dataName)) {
                    throw new PptException("error GetStringForParsing");
                }

                details = parseRanges(dataName, workbook);
                resultSeries.secondaryXValues = buildCellCollection(details);
                resultSeries.secondaryXValues.chart = chart;
            }
            // Yvalues
            if (yValues != null) {
                String dataName = yValues.getValueText();

                if ("".equals(dataName)) {
                    throw new PptException("error GetStringForParsing");
                }

                details = parseRanges(dataName, workbook);
                resultSeries.secondaryYValues = buildCellCollection(details);
                resultSeries.secondaryYValues.chart = chart;
            }
            // BubbleSizes
            if (bubbleSizes != null) {
                String dataName = bubbleSizes.getValueText();

                if ("".equals(dataName)) {
                    throw new PptException("error GetStringForParsing");
                }
                details = parseRanges(dataName, workbook);

                resultSeries.bubbleSizes = buildCellCollection(details);
                resultSeries.bubbleSizes.chart = chart;
            }
        }

        // Labels and marker index are copied only for the type codes listed here, and only when
        // the series data provides them.
        if (chartType == 22 || chartType == 24 || chartType == 71 || chartType == 53
                || chartType == 54 || chartType == 56 || chartType == 23) {
            SeriesData sd = seriesData;
            SeriesLabels labels = sd.getLabels();
            if (labels != null) {
                resultSeries.labels = labels.settings;
            }

            MarkerSymbolProperty marker = sd.getMarker();
            if (marker != null) {
                resultSeries.marker = marker.symbolIndex;
            }
        }

        // The exact runtime type is compared, so a subclass of ChartSeriesExtension does not match
        // and gets no extension name.
        if (ClassUtil.getType(ChartSeriesExtension.class) == TypeUtil.getType(seriesData)) {
            ChartSeriesExtension ext = (ChartSeriesExtension) seriesData;
            if (ext.extensionRef != null) {
                resultSeries.extension = ext.extensionRef.name;
            }
        }

        // The series is appended only after all the steps above succeed; any exception thrown
        // earlier leaves the collection unchanged.
        series.add(resultSeries);
    }

    /**
     * Gets the enumerator.
     *
     * @return The enumerator.
     */
    public IEnumerator iterator() {
        // Iterates the current series collection, which loadWorkbook replaces.
        return series.getIterator();
    }

    /**
     * Gets chart data cell factory.
     *
     * @return The chart data cell factory.
     */
    public ChartDataWorkbook getChartDataCellFactory() {
        // Returns the same workbook object as getChartDataWorkbook.
        return workbook;
    }

    /**
     * An object that represents embedded workbook.
     *
     * @return An object that represents embedded workbook.
     */
    public ChartDataWorkbook getChartDataWorkbook() {
        return workbook;
    }

    /**
     * Gets the series.
     *
     * @return The series.
     */
    public ChartSeriesExCollection getSeries() {
        return series;
    }

    /**
     * An object that stores the categories.
     *
     * @return An object that stores categories.
     */
    public ChartCategoryExCollection getCategories() {
        return categories;
    }

    /**
     * Creates the workbook stream.
     *
     * @return The workbook stream.
     */
    MemoryStream createWorkbookStream() {
        // Returns null when there is no workbook.
        if (workbook != null) {
            MemoryStream stream = new MemoryStream();
            workbook.save(stream);
            // The position is rewound so that a reader starts at the first saved byte and not at
            // the end of the data.
            stream.setPosition(0L);
            return stream;
        }
        return null;
    }

    /**
     * Reads embedded workbook in a binary format.
     *
     * @return The workbook stream.
     */
    public byte[] readWorkbookStream() {
        // Each call saves the workbook again into a new stream.
        return createWorkbookStream().toByteArray();
    }

    /**
     * Load workbook data to chart data.
     *
     * @param stream The workbook stream.
     */
    void loadWorkbook(MemoryStream stream) {
        // A null stream changes nothing; otherwise the workbook, categories and series are all
        // replaced.
        if (stream != null) {
            workbook = new ChartDataWorkbook(stream);
            categories = new ChartCategoryExCollection(chart);
            // Both collections start empty and are not rebuilt here from the new workbook.
            series = new ChartSeriesExCollection(chart);

            // The dirty flag is cleared before refresh is called with false and true.
            chart.dirty = false;
            chart.refresh(false, true);
        }
    }

    /**
     * Loads embedded workbook from a binary format.
     *
     * @param embeddedWorkbook byte array.
     */
    public void writeWorkbookStream(byte[] embeddedWorkbook) {
        // The bytes are wrapped in a stream and passed to loadWorkbook, which resets the series
        // and categories.
        MemoryStream stream = new MemoryStream(embeddedWorkbook);
        loadWorkbook(stream);
    }
}
