/*
 * Saves the requested spreadsheet pages as PDF, one page per sheet, with text overflow mapped from
 * the spreadsheet options and an optional default font. An empty page list instead yields a PDF
 * with a single page.
 */
package com.belvovio.viewer.domain.documents.converting.topdf;

import com.aspose.cells.PdfSaveOptions;
import com.aspose.ms.System.StringExtensions;
import com.belvovio.viewer.domain.documents.CellsDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.PdfDocument;
import com.belvovio.viewer.options.PdfViewOptions;

import java.io.OutputStream;

public class CellsToPdfConverter extends ToPdfConverter
{
    private final CellsDocument mDocument = documentAs(CellsDocument.class);

    public CellsToPdfConverter(IDocument document, PdfViewOptions options)
    {
        super(document, options);
    }

    public CellsDocument getDocument()
    {
        return mDocument;
    }

    @Override
    public void convert(int[] pageNumbers, OutputStream destination)
    {
        // With no page numbers, save is never reached: createPdfWithOnePage writes the output and
        // the method returns.
        if (pageNumbers.length == 0)
        {
            PdfDocument.createPdfWithOnePage(destination);
            return;
        }

        PdfSaveOptions saveOptions = getSaveOptions();
        getDocument().save(destination, pageNumbers, saveOptions);
    }

    private PdfSaveOptions getSaveOptions()
    {
        PdfSaveOptions saveOptions = new PdfSaveOptions();
        // Each sheet is fitted onto one PDF page.
        saveOptions.setOnePagePerSheet(true);
        saveOptions.setTextCrossType(CellsDocument.toTextCrossType(_options.getSpreadsheetOptions().getTextOverflowMode()));

        // When a default font name is given, it is set and the workbook's own default-font check
        // is turned off. With a null or empty name, both keep their library defaults.
        if (!StringExtensions.isNullOrEmpty(_options.getDefaultFontName()))
        {
            saveOptions.setDefaultFont(_options.getDefaultFontName());
            saveOptions.setCheckWorkbookDefaultFont(false);
        }

        return saveOptions;
    }
}
