/*
 * Contract for writing a workbook, or a chosen part of it, to PDF through a stream.
 */
package com.belvovio.viewer.domain.documents.utils.cellsutils;

import com.aspose.cells.PdfSaveOptions;

import java.io.OutputStream;

public interface IWorkbookToPdfSaver
{
    void save(OutputStream destination, PdfSaveOptions saveOptions);
}
