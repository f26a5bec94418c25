package com.aspose.email;

import com.aspose.email.private_.collections.CollectionUtils;
import com.aspose.email.private_.conversion.ObjectConverter;

import java.util.ArrayList;

/**
 Represents the list of node entry.
*/
final class EntryList extends ArrayList<EntryNode>
{
    public EntryList()
    {
        
    }
    
    /** 
    Add node entry to list.
    */

    public void addEntry(EntryNode node)
    {
        // The index returned by addReturningIndex is not used.
        CollectionUtils.addReturningIndex(this, node);
    }

    /** 
    Get the entry node at the given index.
     
     @param index Index of the entry node.
     @return Value of the entry node.
    */

    public EntryNode getEntry(int index)
    {
        // The list is a raw ArrayList, so elements added by other means need not be EntryNodes.
        return ObjectConverter.castOrNull(super.get(index), EntryNode.class);
    }
}
