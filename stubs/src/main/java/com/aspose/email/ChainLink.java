/* Stand-in for com.aspose.email.ChainLink (email library internal): an entry of an Outlook data
   file's subnode index block: the first node id it covers and the subnode table block holding it. */
package com.aspose.email;

class ChainLink
{
    private final long firstNodeId;
    private final BlockPointer block;

    public ChainLink(long firstNodeId, long block, int formatType)
    {
        this.firstNodeId = firstNodeId;
        this.block = new BlockPointer(block, formatType);
    }

    public BlockPointer getPointer()
    {
        return block;
    }

    public BlockPointer getBlock()
    {
        return block;
    }

    public BlockPointer getBlockId()
    {
        return block;
    }

    public BlockPointer getTarget()
    {
        return block;
    }
}
