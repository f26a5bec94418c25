/* Stand-in for com.aspose.cells.HtmlSaveOptions (outside spreadsheet engine): saving the active sheet as an HTML table. */
package com.aspose.cells;

/**
 * Holds the HTML export settings. Only print area, active sheet, font name, headings, grid lines,
 * CSS prefix and stream provider can be read within the package. The others are stored but never
 * read, unlike Aspose.Cells, where they shape the output.
 */
public class HtmlSaveOptions extends SaveOptions {
    private boolean exportPrintAreaOnly;
    private boolean exportActiveWorksheetOnly;
    private boolean exportImagesAsBase64;
    private int exportDataOptions;
    private String defaultFontName;
    private boolean exportComments;
    private boolean exportHeadings;
    private boolean exportExtraHeadings;
    private boolean exportGridLines;
    private int htmlCrossStringType;
    private String cellCssPrefix = "";
    private boolean exportWorksheetCSSSeparately;
    private IStreamProvider streamProvider;

    public void setExportPrintAreaOnly(boolean exportPrintAreaOnly) {
        this.exportPrintAreaOnly = exportPrintAreaOnly;
    }

    boolean getExportPrintAreaOnly() {
        return exportPrintAreaOnly;
    }

    public void setExportActiveWorksheetOnly(boolean exportActiveWorksheetOnly) {
        this.exportActiveWorksheetOnly = exportActiveWorksheetOnly;
    }

    boolean getExportActiveWorksheetOnly() {
        return exportActiveWorksheetOnly;
    }

    public void setExportImagesAsBase64(boolean exportImagesAsBase64) {
        this.exportImagesAsBase64 = exportImagesAsBase64;
    }

    public void setExportDataOptions(int exportDataOptions) {
        this.exportDataOptions = exportDataOptions;
    }

    public void setDefaultFontName(String defaultFontName) {
        this.defaultFontName = defaultFontName;
    }

    String getDefaultFontName() {
        return defaultFontName;
    }

    public void setExportComments(boolean exportComments) {
        this.exportComments = exportComments;
    }

    public void setExportHeadings(boolean exportHeadings) {
        this.exportHeadings = exportHeadings;
    }

    boolean getExportHeadings() {
        return exportHeadings;
    }

    public void setExportExtraHeadings(boolean exportExtraHeadings) {
        this.exportExtraHeadings = exportExtraHeadings;
    }

    public void setExportGridLines(boolean exportGridLines) {
        this.exportGridLines = exportGridLines;
    }

    boolean getExportGridLines() {
        return exportGridLines;
    }

    public void setHtmlCrossStringType(int htmlCrossStringType) {
        this.htmlCrossStringType = htmlCrossStringType;
    }

    public void setCellCssPrefix(String cellCssPrefix) {
        this.cellCssPrefix = cellCssPrefix == null ? "" : cellCssPrefix;
    }

    String getCellCssPrefix() {
        return cellCssPrefix;
    }

    public void setExportWorksheetCSSSeparately(boolean exportWorksheetCSSSeparately) {
        this.exportWorksheetCSSSeparately = exportWorksheetCSSSeparately;
    }

    public void setStreamProvider(IStreamProvider streamProvider) {
        this.streamProvider = streamProvider;
    }

    IStreamProvider getStreamProvider() {
        return streamProvider;
    }
}
