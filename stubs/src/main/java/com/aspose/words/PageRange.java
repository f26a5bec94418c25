/* Stand-in for com.aspose.words.PageRange (outside word-processing engine): a range of 0-based page indexes, both ends included. */
package com.aspose.words;

public class PageRange {
    final int from;
    final int to;

    public PageRange(int from, int to) {
        this.from = from;
        this.to = to;
    }
}
