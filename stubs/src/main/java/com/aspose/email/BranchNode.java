/* Stand-in for com.aspose.email.BranchNode (email library internal): a subnode index block of an
   Outlook data file (block type 2, level 1): ChainLink entries, each naming the subnode table that holds a run of node
   ids. Read by PstFile.readListBlock. Changing data through it is refused; the data blocks do that. */
package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

class BranchNode implements RecordStreamWriter
{
    private byte type = 2;
    private byte level = 1;
    private int childCount;
    private final List<ChainLink> children = new ArrayList<ChainLink>();
    private byte[] data;
    private BlockInfo handle;

    public BranchNode()
    {
    }

    public void setType(byte value)
    {
        type = value;
    }

    public void setLevel(byte value)
    {
        level = value;
    }

    public int getChildCount()
    {
        return childCount;
    }

    public void setChildCount(int value)
    {
        childCount = value;
    }

    public List<ChainLink> getChildren()
    {
        return children;
    }

    public List<ChainLink> getLinks()
    {
        return children;
    }

    public List<ChainLink> getEntries()
    {
        return children;
    }

    /** The byte length of the block content in the Unicode layout: an 8-byte header and 16 bytes an entry. */
    public int getFlags()
    {
        return 8 + 16 * children.size();
    }

    public int getCapacity()
    {
        return 4;
    }

    public BlockInfo getHandle()
    {
        return handle;
    }

    public void setHandle(BlockInfo value)
    {
        handle = value;
    }

    public byte[] getBytes()
    {
        return data;
    }

    public void setData(byte[] value)
    {
        data = value;
    }

    public BlockEntry2 createRecord(PropertyTag propertyTag, BlockPointer blockPointer, byte[] blockData, PstFile pst)
    {
        throw new UnsupportedOperationException("A subnode index holds no data to change.");
    }

    public BlockEntry2 createSegment(PropertyTag propertyTag, byte[] blockData, PstFile pst)
    {
        throw new UnsupportedOperationException("A subnode index holds no data to change.");
    }

    public BlockEntry2 writeSegment(PropertyTag propertyTag, byte[] blockData, PstFile pst)
    {
        throw new UnsupportedOperationException("A subnode index holds no data to change.");
    }

    public BlockEntry2 createRange(int offset, int length, PstFile pst)
    {
        throw new UnsupportedOperationException("A subnode index holds no data to change.");
    }

    /** Frees this block and, when it was released, the subnode tables it points to. */
    public void releaseContext(PstFile pst)
    {
        if (pst.freeBlock(pst.findBbtEntry(handle.getPointer()), handle.getSize(), data != null ? data.length : 0))
        {
            for (ChainLink link : children)
            {
                RecordStreamWriter table = pst.readItem(pst.findBbtEntry(link.getPointer()));
                if (table != null)
                    table.releaseContext(pst);
            }
        }
    }
}
