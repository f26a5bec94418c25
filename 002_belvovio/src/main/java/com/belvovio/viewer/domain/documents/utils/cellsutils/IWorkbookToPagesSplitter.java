package com.belvovio.viewer.domain.documents.utils.cellsutils;

import java.util.List;

/**
 * Splits the workbook into pages (parts).
 */
public interface IWorkbookToPagesSplitter
{
    /**
     * Returns the list of workbook pages.
     */
    List<WorkbookPage> split();
}
