/*
 * Renders one workbook page to HTML with images embedded as Base64. convertPage builds
 * HtmlSaveOptions from the view options, fetches the page from the CellsDocument and saves it to
 * the destination.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withembeddedresources;

import com.aspose.cells.HtmlSaveOptions;
import com.aspose.cells.SaveOptions;
import com.belvovio.viewer.domain.documents.CellsDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.utils.cellsutils.WorkbookPage;
import com.belvovio.viewer.options.HtmlViewOptions;

import java.io.OutputStream;

public class CellsToHtmlConverter extends ToHtmlConverter
{
    private final CellsDocument _document = documentAs(CellsDocument.class);

    public CellsToHtmlConverter(IDocument document, HtmlViewOptions options)
    {
        super(document, options);
    }

    private CellsDocument getDocument()
    {
        return _document;
    }

    /**
     * Render single page to stream
     *
     * @param pageNumber  - to render
     * @param destination - destination stream
     */
    @Override
    public void convertPage(int pageNumber, OutputStream destination)
    {
        // Options are rebuilt for every page so that each page gets its own CSS prefix.
        SaveOptions saveOptions = getSaveOptions(pageNumber);
        WorkbookPage page = getDocument().getPage(pageNumber);
        page.save(destination, saveOptions);
    }

    /**
     * Creates save options object
     *
     * @param pageNumber Page number to get save options for
     */
    private HtmlSaveOptions getSaveOptions(int pageNumber)
    {
        HtmlSaveOptions saveOptions = new HtmlSaveOptions();
        // Output covers only the print area of the active worksheet, and images are inlined as
        // Base64 instead of being written as separate resources.
        saveOptions.setExportPrintAreaOnly(true);
        saveOptions.setExportActiveWorksheetOnly(true);
        saveOptions.setExportImagesAsBase64(true);

        saveOptions.setExportDataOptions(255);
        // The default font and comment rendering come straight from the general view options.
        saveOptions.setDefaultFontName(_options.getDefaultFontName());
        saveOptions.setExportComments(_options.isRenderComments());

        // Headings and grid lines follow the spreadsheet options, while extra headings are always
        // turned on.
        saveOptions.setExportHeadings(_options.getSpreadsheetOptions().isRenderHeadings());
        saveOptions.setExportExtraHeadings(true);
        saveOptions.setExportGridLines(_options.getSpreadsheetOptions().isRenderGridLines());
        // The text overflow mode from the options is mapped to the library's cross type by
        // CellsDocument.toHtmlCrossType.
        saveOptions.setHtmlCrossStringType(CellsDocument.toHtmlCrossType(_options.getSpreadsheetOptions().getTextOverflowMode()));

        // Cell CSS classes get the base converter's prefix for this page number.
        saveOptions.setCellCssPrefix(getCssClassPrefix(pageNumber));
        return saveOptions;
    }
}
