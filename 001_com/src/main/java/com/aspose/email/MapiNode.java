package com.aspose.email;

/**
 * getParent returns another MapiNode, linking nodes to their parents.
 */
interface MapiNode {
    void load(MapiPropertyHolder container, EntryNode parentEntry, SortedStorage storage);

    long getId();

    MapiNode getParent();

    // @stand-in members: the callers name these and the first commit lacks them; plain members. [MapiNode]
    void apply(MapiAttachment a0, EntryNode a1, SortedStorage a2);

    void apply(MapiMessage a0, EntryNode a1, SortedStorage a2);

    void apply(MapiNamedPropertyMappingStorage a0, EntryNode a1, SortedStorage a2);

    void apply(MapiObjectProperty a0, EntryNode a1, SortedStorage a2);

    __R_MapiNode_apply_6530 apply(MapiPropertyHolder a0, EntryNode a1, SortedStorage a2);
    // @end stand-in members
}
