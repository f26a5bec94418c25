/* Stand-in for com.aspose.email.Segment (email library internal, not in the first commit): the block reference PstFile hands
   out when it writes a block (block id, file offset); the same reference as BlockEntry2/StoredBlock. getKey is the id. */
package com.aspose.email;

class Segment extends StoredBlock
{
    public Segment(long blockId, long offset, int formatType)
    {
        super(blockId, offset, formatType);
    }

    public long getKey()
    {
        return getNode().getOffset();
    }
}
