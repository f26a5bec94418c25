/*
 * Renders one spreadsheet page to JPEG in one of two ways, chosen by the render-by-page-breaks
 * setting. With it, the workbook page saves itself at the configured quality. Without it, the page
 * is saved with ImageOrPrintOptions built here: one page per sheet, the text-overflow mode
 * converted to a text cross type, and an optional default font.
 */
package com.belvovio.viewer.domain.documents.converting.tojpg;

import com.aspose.cells.ImageOrPrintOptions;
import com.aspose.ms.System.StringExtensions;
import com.belvovio.viewer.domain.documents.CellsDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.utils.cellsutils.WorkbookPage;
import com.belvovio.viewer.options.JpgViewOptions;

import java.io.OutputStream;

public class CellsToJpgConverter extends ToJpgConverter {

    private final CellsDocument mDocument = documentAs(CellsDocument.class);

    public CellsToJpgConverter(IDocument document, JpgViewOptions options) {
        super(document, options);
    }

    public CellsDocument getDocument() {
        return mDocument;
    }

    @Override
    public void convertPage(int pageNumber, OutputStream destination) {
        if (_options.getSpreadsheetOptions().isRenderByPageBreaks()) {
            WorkbookPage page = mDocument.getPage(pageNumber);
            // Only the quality value is passed on this path. The overflow mode and default font
            // options are not applied here.
            page.saveToJpg(destination, _options.getQuality());
        } else {
            // The options are built afresh on every page request.
            ImageOrPrintOptions saveOptions = getSaveOptions();

            WorkbookPage page = getDocument().getPage(pageNumber);
            page.save(destination, saveOptions);
        }
    }

    private ImageOrPrintOptions getSaveOptions() {
        ImageOrPrintOptions saveOptions = new ImageOrPrintOptions();
        saveOptions.setOnePagePerSheet(true);
        saveOptions.setImageType(5);
        saveOptions.setQuality(_options.getQuality());
        saveOptions.setTextCrossType(CellsDocument.toTextCrossType(_options.getSpreadsheetOptions().getTextOverflowMode()));
        // Null and empty font names are both skipped, which leaves the workbook's own default font
        // check on.
        if (!StringExtensions.isNullOrEmpty(_options.getDefaultFontName())) {
            saveOptions.setDefaultFont(_options.getDefaultFontName());
            // Turned off only when an explicit font is given, so that font is used in place of the
            // workbook default.
            saveOptions.setCheckWorkbookDefaultFont(false);
        }
        return saveOptions;
    }
}
