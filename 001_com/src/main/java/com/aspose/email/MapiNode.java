/*
 * Declares a node with an id and a parent that applies itself to a holder and a storage.
 */
package com.aspose.email;

interface MapiNode {
    void apply(MapiPropertyHolder container, EntryNode parentEntry, SortedStorage storage);

    long getId();

    MapiNode getParent();

}
