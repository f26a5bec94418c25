/* Stand-in for com.aspose.words.SaveOptions (outside word-processing engine): what all save options share: the pages to write and a progress callback. */
package com.aspose.words;

import java.util.ArrayList;
import java.util.List;

public abstract class SaveOptions {
    private PageSet pageSet;
    private int pageIndex;
    private int pageCount = Integer.MAX_VALUE;
    private IDocumentSavingCallback progressCallback;

    public abstract int getSaveFormat();

    public void setPageSet(PageSet pageSet) {
        this.pageSet = pageSet;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setProgressCallback(IDocumentSavingCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    /** The 0-based pages to write: the page set if one is given, else pageCount pages from pageIndex. */
    List<Integer> pages(int documentPages) {
        if (pageSet != null) {
            return pageSet.select(documentPages);
        }
        List<Integer> result = new ArrayList<>();
        for (int i = Math.max(0, pageIndex); i < documentPages && i - pageIndex < pageCount; i++) {
            result.add(i);
        }
        return result;
    }

    void progress(int done, int total) {
        if (progressCallback != null) {
            progressCallback.notify(new DocumentSavingArgs(total == 0 ? 100.0 : 100.0 * done / total));
        }
    }
}
