/*
 * Stand-in for com.aspose.note.Page (outside note engine): a page of a
 * OneNote section, with its layout size.
 */
package com.aspose.note;

import java.util.List;

import standin.PlainPages;

public class Page {
    private final List<String> lines;

    Page(List<String> lines) {
        this.lines = lines;
    }

    public PageLayoutSize getPageLayoutSize() {
        return new PageLayoutSize(PlainPages.A4_WIDTH, PlainPages.A4_HEIGHT);
    }

    PlainPages.Page plain() {
        return new PlainPages.Page(PlainPages.A4_WIDTH, PlainPages.A4_HEIGHT, lines, null);
    }
}
