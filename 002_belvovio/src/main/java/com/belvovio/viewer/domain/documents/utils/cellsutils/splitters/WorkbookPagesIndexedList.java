/*
 * Collects pages and numbers them from 0 in the order they are added, so indexes have no gaps even
 * when callers skip candidates.
 */
package com.belvovio.viewer.domain.documents.utils.cellsutils.splitters;

import com.aspose.cells.Range;
import com.aspose.cells.Worksheet;
import com.belvovio.viewer.domain.documents.utils.cellsutils.WorkbookPage;

import java.util.ArrayList;
import java.util.List;

public class WorkbookPagesIndexedList {

    private final List<WorkbookPage> mPages;
    private int mIndex = 0;

    public WorkbookPagesIndexedList() {
        mPages = new ArrayList<WorkbookPage>();
    }

    /**
     * Returns the list held by this object itself, so later adds show up in it.
     */
    public List<WorkbookPage> getList() {
        return mPages;
    }

    public void add(Worksheet worksheet, Range range) {
        mPages.add(new WorkbookPage(mIndex++, worksheet, range));
    }

    public void add(Worksheet worksheet) {
        mPages.add(new WorkbookPage(mIndex++, worksheet));
    }
}
