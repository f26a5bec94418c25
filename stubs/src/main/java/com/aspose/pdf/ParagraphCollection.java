/* Stand-in for com.aspose.pdf.ParagraphCollection (outside pdf engine): images and tables waiting
 * to be drawn on a page; the page draws them before it is saved, rendered or read. */
package com.aspose.pdf;

import java.util.ArrayList;
import java.util.List;

public class ParagraphCollection {

    final List<Object> items = new ArrayList<>();

    public void add(Image image) {
        items.add(image);
    }

    public void add(Table table) {
        items.add(table);
    }
}
