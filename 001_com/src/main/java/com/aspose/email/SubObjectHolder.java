/*
 * Base for holders of property data in a PstFile, addressed by node id. Either constructor opens a
 * BlockStream over those properties. The first also fetches the store's node table entry, and the
 * second fetches a matching directory item found under a block tree.
 */
package com.aspose.email;

import java.util.Iterator;

abstract class SubObjectHolder {
    protected MapiBlockEntry entry;
    protected DirectoryItem subObject;
    protected PstFile store;
    protected BlockStream props;

    SubObjectHolder(long propertiesNID, PstFile store) {
        this.entry = store.findNbtEntry(new PropertyTag(propertiesNID));
        this.store = store;
        this.props = new BlockStream(new PropertyTag(propertiesNID), store);
    }

    /**
     * Leaves entry null, whereas the first constructor leaves subObject null.
     */
    SubObjectHolder(BlockPointer itemsBID, long propertiesNID, PstFile store) {
        this.store = store;
        this.subObject = findSubObject(itemsBID, new PropertyTag(propertiesNID));
        this.props = new BlockStream(itemsBID, new PropertyTag(propertiesNID), store);
    }

    /**
     * Depth-first search: capacity 3 means a directory table scanned for a key with nid's tag, and
     * capacity 4 means a branch whose children are searched recursively in order. Any other
     * capacity, or no match, returns null.
     */
    private DirectoryItem findSubObject(BlockPointer itemsBlockId, PropertyTag nid) {
        BlockEntry entry = this.store.readBlockEntry(itemsBlockId);
        RecordStreamWriter parsedBlock = this.store.readItem(entry);
        if (parsedBlock.getCapacity() == 3) {
            DirectoryTable directoryTable = (DirectoryTable) parsedBlock;
            Iterator iterator = directoryTable.getItems().iterator();
            while (iterator.hasNext()) {
                DirectoryItem item = (DirectoryItem) iterator.next();
                if (item.getKey().getTag() == nid.getTag()) {
                    return item;
                }
            }
        } else if (parsedBlock.getCapacity() == 4) {
            BranchNode node = (BranchNode) parsedBlock;
            Iterator iterator = node.getChildren().iterator();
            while (iterator.hasNext()) {
                DirectoryItem item = findSubObject(((ChainLink) iterator.next()).getPointer(), nid);
                if (item != null) {
                    return item;
                }
            }
        }

        return null;
    }
}
