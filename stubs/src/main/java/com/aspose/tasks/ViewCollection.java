/*
 * Stand-in for com.aspose.tasks.ViewCollection (outside tasks engine): the
 * views of a project.
 */
package com.aspose.tasks;

import java.util.Iterator;
import java.util.List;

public class ViewCollection implements Iterable<View> {
    private final List<View> views;

    ViewCollection(List<View> views) {
        this.views = views;
    }

    @Override
    public Iterator<View> iterator() {
        return views.iterator();
    }
}
