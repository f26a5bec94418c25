/*
 * Renders one spreadsheet page to PNG. Both branches fetch the WorkbookPage for the 1-based page
 * number. When rendering by page breaks, the page writes its own PNG. Otherwise the page is saved
 * with ImageOrPrintOptions that getSaveOptions builds fresh from the spreadsheet and font settings
 * in the view options.
 */
package com.belvovio.viewer.domain.documents.converting.topng;

import com.aspose.cells.ImageOrPrintOptions;
import com.aspose.ms.System.StringExtensions;
import com.belvovio.viewer.domain.documents.CellsDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.utils.cellsutils.WorkbookPage;
import com.belvovio.viewer.options.PngViewOptions;

import java.io.OutputStream;

/**
 * Converter of spreadsheet documents to PNG format.
 */
public class CellsToPngConverter extends ToPngConverter {
    private final CellsDocument mDocument;

    public CellsToPngConverter(IDocument document, PngViewOptions options) {
        super(document, options);
        mDocument = documentAs(CellsDocument.class);
    }

    public CellsDocument getDocument() {
        return mDocument;
    }

    @Override
    public void convertPage(int pageNumber, OutputStream destination) {
        if (mOptions.getSpreadsheetOptions().isRenderByPageBreaks()) {
            final WorkbookPage page = mDocument.getPage(pageNumber);
            page.saveToPng(destination);
        } else {
            final WorkbookPage page = mDocument.getPage(pageNumber);
            ImageOrPrintOptions saveOptions = getSaveOptions();
            page.save(destination, saveOptions);
        }
    }

    /**
     * Prepares rendering options for Aspose.Cells.
     */
    private ImageOrPrintOptions getSaveOptions() {
        ImageOrPrintOptions saveOptions = new ImageOrPrintOptions();
        saveOptions.setImageType(6); // PNG
        // The page's whole sheet content is rendered into a single image instead of being split
        // across several images.
        saveOptions.setOnePagePerSheet(true);
        // CellsDocument maps the text overflow mode from the spreadsheet options to the library's
        // text-cross setting.
        saveOptions.setTextCrossType(CellsDocument.toTextCrossType(mOptions.getSpreadsheetOptions().getTextOverflowMode()));

        // A default font is applied only when a non-empty name is configured. Turning off the
        // workbook default-font check stops the workbook's own default font from being tried
        // first.
        if (!StringExtensions.isNullOrEmpty(mOptions.getDefaultFontName())) {
            saveOptions.setDefaultFont(mOptions.getDefaultFontName());
            saveOptions.setCheckWorkbookDefaultFont(false);
        }

        return saveOptions;
    }
}
