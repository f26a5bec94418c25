package com.belvovio.viewer.options;

import com.aspose.ms.System.StringExtensions;

/**
 * Provides spreadsheet document view creation settings.
 */
public class SpreadsheetOptions {

    /**
     * Fields keep Java defaults (false and zero) unless a factory or a public setter changes them.
     * The row and column counts stay zero unless forSplitSheetIntoPages sets them.
     */
    private boolean onePagePerSheet;
    private int countRowsPerPage;
    private boolean renderPrintAreaOnly;
    private boolean renderGridLines;
    private boolean skipEmptyRows;
    private boolean skipEmptyColumns;
    private boolean renderHiddenRows;
    private boolean renderHeadings;
    private boolean renderHiddenColumns;
    private TextOverflowMode textOverflowMode;
    private boolean renderByPageBreaks;
    private boolean detectSeparator = false;
    private int countColumnsPerPage;

    /**
     * The constructor is private, so instances come only from the static factories. Each factory
     * starts from these defaults and switches on one mode.
     */
    private SpreadsheetOptions() {
        // Set here so every factory result carries OVERLAY_IF_NEXT_IS_EMPTY, the default the
        // accessor documentation states. Without this call the mode would be null.
        setTextOverflowMode(TextOverflowMode.OVERLAY_IF_NEXT_IS_EMPTY);
    }

    /**
     * Gets the value determines whether original worksheets page breaks are used to split sheet into pages.
     *
     * @return The value determines whether original worksheets page breaks are used to split sheet into pages.
     */
    public boolean isRenderByPageBreaks() {
        return renderByPageBreaks;
    }

    /**
     * Sets the value determines whether original worksheets page breaks are used to split sheet into pages.
     *
     * @param renderByPageBreaks The value determines whether original worksheets page breaks are used to split sheet into pages.
     */
    public void setRenderByPageBreaks(boolean renderByPageBreaks) {
        this.renderByPageBreaks = renderByPageBreaks;
    }

    /**
     * Gets the value determines whether to detect csv separator character automatically.
     *
     * @return Return current value
     */
    public boolean isDetectSeparator() {
        return detectSeparator;
    }

    /**
     * Sets the value determines whether to detect csv separator character automatically.
     *
     * @param detectSeparator new value
     */
    public void setDetectSeparator(boolean detectSeparator) {
        this.detectSeparator = detectSeparator;
    }

    /**
     * Returning spreadsheet view creation options object for rendering each sheet on its own page.
     *
     * @return Returning spreadsheet view creation options object for one page per sheet.
     */
    public static SpreadsheetOptions forOnePagePerSheet() {
        SpreadsheetOptions options = new SpreadsheetOptions();
        // Only this flag is set. Row and column counts stay zero, and the print-area and
        // page-break modes stay false.
        options.setOnePagePerSheet(true);
        return options;
    }

    /**
     * Returning spreadsheet view creation options object for split sheet into pages by count rows per page in each page.
     *
     * @param countRowsPerPage The rows count per page for single page view. Must be greater than zero.
     * @return Returning spreadsheet view creation options object for split sheet into pages.
     */
    public static SpreadsheetOptions forSplitSheetIntoPages(int countRowsPerPage) throws IllegalArgumentException {
        // Zero or negative row counts are rejected before any instance is made. An object built
        // here never holds fewer than one row per page.
        if (countRowsPerPage <= 0)
            throw new IllegalArgumentException(String.format("The number greater than zero is expected %s.",
                    "countRowsPerPage"));

        SpreadsheetOptions options = new SpreadsheetOptions();
        // A fresh instance already has this flag false, so this call only makes the mode explicit.
        // The column count stays zero here, unlike in the two-argument overload.
        options.setOnePagePerSheet(false);
        options.setCountRowsPerPage(countRowsPerPage);
        return options;
    }

    /**
     * Returning spreadsheet view creation options object for split sheet into pages
     * by count rows per page and columns per page in each page.
     *
     * @param countRowsPerPage The rows count per page for single page view. Must be greater than zero.
     * @param countColumnsPerPage The columns count per page for single page view. Must be greater than zero.
     * @return Returning spreadsheet view creation options object for split sheet into pages.
     */
    public static SpreadsheetOptions forSplitSheetIntoPages(
            int countRowsPerPage, int countColumnsPerPage) {

        // Rows are checked before columns, so when both values are invalid the exception names
        // countRowsPerPage.
        if (countRowsPerPage <= 0)
            throw new IllegalArgumentException(StringExtensions.format("The number greater than zero is expected %s.",
                    new Object[]{"countRowsPerPage"}));
        if (countColumnsPerPage <= 0)
            throw new IllegalArgumentException(StringExtensions.format("The number greater than zero is expected %s.",
                    new Object[]{"countColumnsPerPage"}));

        // Example: arguments (50, 10) give pages of 50 rows by 10 columns, with onePagePerSheet
        // false.
        SpreadsheetOptions options = new SpreadsheetOptions();
        options.setOnePagePerSheet(false);
        options.setCountRowsPerPage(countRowsPerPage);
        options.setCountColumnsPerPage(countColumnsPerPage);
        return options;
    }

    /**
     * Returning spreadsheet view creation options object for rendering only print areas of all sheets.
     *
     * @return Return spreadsheet view creation options for rendering document print areas.
     */
    public static SpreadsheetOptions forRenderingPrintArea() {
        // Only the print-area flag is set. One page per sheet and page-break splitting both stay
        // false.
        SpreadsheetOptions options = new SpreadsheetOptions();
        options.setRenderPrintAreaOnly(true);
        return options;
    }

    /**
     * Gets The value determines whether each contained sheet will be rendered on the own page or not.
     *
     * @return The value determines whether each contained sheet will be rendered on the own page or not.
     */
    public final boolean isOnePagePerSheet() {
        return onePagePerSheet;
    }

    /**
     * Sets The value determines whether each contained sheet will be on the own page or not.
     *
     * @param value The one page per sheet flag value
     */
    private void setOnePagePerSheet(boolean value) {
        // Private, so the one-page mode is fixed by the factory that built the instance.
        onePagePerSheet = value;
    }

    /**
     * Gets The count of rows per page for single page spreadsheet view.
     *
     * @return The count of rows per page for single page spreadsheet view.
     */
    public final int getCountRowsPerPage() {
        return countRowsPerPage;
    }

    /**
     * Sets The count of rows per page for single page spreadsheet view.
     *
     * @param value The count of rows per page value for single page spreadsheet view.
     */
    private void setCountRowsPerPage(int value) {
        // Private and unchecked. Its only callers are the split factories, which have already
        // rejected values below one.
        countRowsPerPage = value;
    }

    /**
     * Gets the count columns per page.
     *
     * @return the count columns per page
     */
    public int getCountColumnsPerPage() {
        return countColumnsPerPage;
    }

    /**
     * Sets the count columns per page.
     *
     * @param countColumnsPerPage the count columns per page
     */
    public void setCountColumnsPerPage(int countColumnsPerPage) {
        // Unlike the row count, this setter is public and does no validation. Zero or negative
        // values can be stored after construction.
        this.countColumnsPerPage = countColumnsPerPage;
    }

    /**
     * Gets The value determines whether spreadsheet view will be rendered only for print area of all worksheets or full size.
     *
     * @return The value determines whether spreadsheet view will be rendered only for print area of all worksheets or full size.
     */
    public final boolean isRenderPrintAreaOnly() {
        return renderPrintAreaOnly;
    }

    /**
     * Sets The value determines whether spreadsheet view will be rendered only for print area of all worksheets or full size.
     *
     * @param value The render print area mode flag value.
     */
    private void setRenderPrintAreaOnly(boolean value) {
        renderPrintAreaOnly = value;
    }

    /**
     * Gets the value determines whether grid lines will be shown or not in view page.
     *
     * @return If value is set to true, the grid lines will be shown in each viewPage png. By default the value is set to false.
     */
    public final boolean isRenderGridLines() {
        return renderGridLines;
    }

    /**
     * Sets the value determines whether grid lines will be shown or not in view page.
     *
     * @param value If flag is set to true, the grid lines will be shown in each viewPage png.
     */
    public final void setRenderGridLines(boolean value) {
        renderGridLines = value;
    }

    /**
     * Gets the value determines whether empty rows will be skipped or not in view pages.
     *
     * @return If flag is set to true, empty rows will be skipped in each viewPage. By default the value is set to false.
     */
    public final boolean isSkipEmptyRows() {
        return skipEmptyRows;
    }

    /**
     * Sets the value determines whether empty rows will be skipped or not in view pages.
     *
     * @param value If flag is set to true, empty rows will be skipped in each viewPage.
     */
    public final void setSkipEmptyRows(boolean value) {
        skipEmptyRows = value;
    }

    /**
     * Gets the value determines whether empty columns will be skipped or not in view pages.
     *
     * @return If flag is set to true, empty columns will be skipped in each viewPage. By default the value is set to false.
     */
    public final boolean isSkipEmptyColumns() {
        return skipEmptyColumns;
    }

    /**
     * Sets the value determines whether empty columns will be skipped or not in view pages.
     *
     * @param value If flag is set to true, empty columns will be skipped in each viewPage.
     */
    public final void setSkipEmptyColumns(boolean value) {
        skipEmptyColumns = value;
    }

    /**
     * Gets the value determines whether hidden rows will be shown or not in view pages.
     *
     * @return If flag is set to true, hidden rows will be rendered in each viewPage. By default the value is set to false.
     */
    public final boolean isRenderHiddenRows() {
        return renderHiddenRows;
    }

    /**
     * Sets the value determines whether hidden rows will be shown or not in view pages.
     *
     * @param value If flag is set to true, hidden rows will be rendered in each viewPage.
     */
    public final void setRenderHiddenRows(boolean value) {
        renderHiddenRows = value;
    }

    /**
     * Gets the value determining whether spreadsheet headings (the row and column headings for rows and columns) shall be rendered along with the cells. The default value is false.
     *
     * @return True if headings must be rendered; otherwise, false.
     */
    public boolean isRenderHeadings() {
        return renderHeadings;
    }

    /**
     * Sets the value determining whether spreadsheet headings (the row and column headings for rows and columns) shall be rendered along with the cells. The default value is false.
     *
     * @param renderHeadings True if headings must be rendered; otherwise, false.
     */
    public void setRenderHeadings(boolean renderHeadings) {
        this.renderHeadings = renderHeadings;
    }

    /**
     * Gets the value determines whether hidden columns will be shown or not in view pages.
     *
     * @return If flag is set to true, hidden columns will be rendered in each viewPage. By default the value is set to false.
     */
    public final boolean isRenderHiddenColumns() {
        return renderHiddenColumns;
    }

    /**
     * Sets the value determines whether hidden columns will be shown or not in view pages.
     *
     * @param value If flag is set to true, hidden columns will be rendered in each viewPage.
     */
    public final void setRenderHiddenColumns(boolean value) {
        renderHiddenColumns = value;
    }

    /**
     * Gets the value determining how texts that extend over multiple cells shall be rendered. The default value is {@link TextOverflowMode#OVERLAY_IF_NEXT_IS_EMPTY}.
     *
     * @return Text overflow mode for spreadsheet renderer
     */
    public final TextOverflowMode getTextOverflowMode() {
        return textOverflowMode;
    }

    /**
     * Sets the value determining how texts that extend over multiple cells shall be rendered. The default value is {@link TextOverflowMode#OVERLAY_IF_NEXT_IS_EMPTY}.
     *
     * @param value Text overflow mode for spreadsheet renderer.
     */
    public final void setTextOverflowMode(TextOverflowMode value) {
        // Accepts null, which replaces the default set in the constructor.
        textOverflowMode = value;
    }

    /**
     * Returning spreadsheet view creation options object for split sheet into pages by page breaks.
     *
     * @return Returning spreadsheet view creation options object for split sheet into pages by page breaks.
     */
    public static SpreadsheetOptions forRenderingByPageBreaks() {
        // Sets only the page-break flag. onePagePerSheet stays false and both counts stay zero.
        SpreadsheetOptions options = new SpreadsheetOptions();
        options.setRenderByPageBreaks(true);
        return options;
    }
}
