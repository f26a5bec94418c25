/* Stand-in for com.aspose.email.DirectoryItem (email library internal): one entry of an Outlook
   data file's subnode table (and of the node B-tree): the node id, the block holding its data and the block of its own
   subnodes. The callers read the same three values under several names. */
package com.aspose.email;

class DirectoryItem
{
    private final PropertyTag nodeId;
    private final BlockPointer dataBlock;
    private final BlockPointer childBlock;
    private final int formatType;

    /** formatType 0 is the Unicode layout, 1 the ANSI layout. */
    public DirectoryItem(long nodeId, long dataBlock, long childBlock, int formatType)
    {
        this.nodeId = new PropertyTag(nodeId);
        this.dataBlock = dataBlock == 0 ? new BlockPointer() : new BlockPointer(dataBlock, formatType);
        this.childBlock = childBlock == 0 ? new BlockPointer() : new BlockPointer(childBlock, formatType);
        this.formatType = formatType;
    }

    public PropertyTag getNodeId()
    {
        return nodeId;
    }

    public PropertyTag getPropertyTag()
    {
        return nodeId;
    }

    public PropertyTag getTag()
    {
        return nodeId;
    }

    public PropertyTag getKey()
    {
        return nodeId;
    }

    /** The node id as a block pointer, as the table writer stores it. */
    public BlockPointer getNodeBlock()
    {
        return new BlockPointer(nodeId.getTag(), formatType);
    }

    public BlockPointer getDataBlock()
    {
        return dataBlock;
    }

    public BlockPointer getDataBlockId()
    {
        return dataBlock;
    }

    public BlockPointer getBlockPointer()
    {
        return dataBlock;
    }

    public BlockPointer getBlock()
    {
        return dataBlock;
    }

    public BlockPointer getFirstBlock()
    {
        return dataBlock;
    }

    public BlockPointer getChildBlock()
    {
        return childBlock;
    }

    public BlockPointer getSecondPointer()
    {
        return childBlock;
    }

    public BlockPointer getSubnodeBlock()
    {
        return childBlock;
    }

    public BlockPointer getSubnodeBlockId()
    {
        return childBlock;
    }
}
