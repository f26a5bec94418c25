/* Stand-in for com.aspose.email.StoredBlock (email library internal, not in the first commit): a block reference of an
   Outlook data file (the first commit's BlockEntry2: block id and file offset) under the name the writers use; getPointer
   is the block id. */
package com.aspose.email;

class StoredBlock extends BlockEntry2
{
    public StoredBlock()
    {
    }

    public StoredBlock(long blockId, long offset, int formatType)
    {
        super(blockId, offset, formatType);
    }

    public BlockPointer getPointer()
    {
        return getNode();
    }
}
