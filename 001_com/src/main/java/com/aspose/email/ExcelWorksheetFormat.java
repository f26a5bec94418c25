/*
 * Reports the Microsoft Office Excel worksheet OLE document format for the presentation extractor.
 */
package com.aspose.email;

class ExcelWorksheetFormat extends OlePresentationExtractor {
    @Override
    public OleDocumentFormat getFormat() {
        return OleDocumentFormat.getMicrosoftOfficeExcelWorksheet();
    }
}
