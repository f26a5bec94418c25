/* Stand-in for com.aspose.words.PageSet (outside word-processing engine): the 0-based pages a save writes. */
package com.aspose.words;

import java.util.ArrayList;
import java.util.List;

public class PageSet {
    private final List<Integer> indexes = new ArrayList<>();

    public PageSet(int index) {
        indexes.add(index);
    }

    public PageSet(int... indexes) {
        for (int index : indexes) {
            this.indexes.add(index);
        }
    }

    public PageSet(PageRange... ranges) {
        for (PageRange range : ranges) {
            for (int i = range.from; i <= range.to; i++) {
                indexes.add(i);
            }
        }
    }

    /** The selected indexes that exist in a document of pageCount pages. */
    List<Integer> select(int pageCount) {
        List<Integer> result = new ArrayList<>();
        for (int index : indexes) {
            if (index >= 0 && index < pageCount) {
                result.add(index);
            }
        }
        return result;
    }
}
