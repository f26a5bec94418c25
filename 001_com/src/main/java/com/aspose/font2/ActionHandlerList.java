package com.aspose.font2;

import java.util.ArrayList;

/**
 * Handles collection of component visitor actions.
 */
class ActionHandlerList extends ArrayList<ComponentVisitor> {

    /**
     * Adds a component visitor handler to the list.
     *
     * @param handler the component visitor handler to add
     * @return true if the handler was added successfully
     */
    public boolean addHandler(ComponentVisitor handler) {
        return super.add(handler);
    }

    /**
     * Removes a component visitor handler from the list.
     *
     * @param handler the component visitor handler to remove
     */
    public void removeHandler(ComponentVisitor handler) {
        super.remove(handler);
    }
}
