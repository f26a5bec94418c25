package com.aspose.email;

/**
 * getParent returns another MapiNode, linking nodes to their parents.
 */
interface MapiNode {
    void load(MapiPropertyHolder container, EntryNode parentEntry, SortedStorage storage);

    long getId();

    MapiNode getParent();
}
