package com.aspose.font2;

import java.util.ArrayList;

/**
 * Handles collection of subset visitor change events.
 */
class ChangeHandlerList extends ArrayList<SubsetVisitor> {

    /**
     * Adds a subset visitor handler to the list.
     *
     * @param handler the subset visitor handler to add
     * @return true if the handler was added successfully
     */
    public boolean addHandler(SubsetVisitor handler) {
        return super.add(handler);
    }

    /**
     * Removes a subset visitor handler from the list.
     *
     * @param handler the subset visitor handler to remove
     */
    public void removeHandler(SubsetVisitor handler) {
        super.remove(handler);
    }
}
