/* Stand-in for com.aspose.diagram.PageCollection (outside diagram engine): the pages of a diagram. */
package com.aspose.diagram;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PageCollection extends Collection {
    final List<Page> pages = new ArrayList<>();

    public Page get(int index) {
        return pages.get(index);
    }

    public int getCount() {
        return pages.size();
    }

    public void add(Page page) {
        pages.add(page);
    }

    public void clear() {
        pages.clear();
    }

    @Override
    public Iterator iterator() {
        return new ArrayList<Object>(pages).iterator();
    }
}
