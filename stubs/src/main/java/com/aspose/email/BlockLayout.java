/* Stand-in for com.aspose.email.BlockLayout (email library internal): one loaded block of an
   Outlook data file heap: its header or page map (the ColumnTracker: HeaderBlock on the first block, NibbleBlock or
   SimpleBlock on later ones), the table of item offsets and the block's bytes. */
package com.aspose.email;

class BlockLayout
{
    private ColumnTracker table;
    private OffsetTable offsets;
    private byte[] data;

    public BlockLayout()
    {
    }

    public ColumnTracker getTable()
    {
        return table;
    }

    public void setTable(ColumnTracker value)
    {
        table = value;
    }

    /** The block's header or page map (a HeaderBlock for the first block of a heap). */
    public ColumnTracker getRootBlock()
    {
        return table;
    }

    public OffsetTable getOffsets()
    {
        return offsets;
    }

    public void setOffsets(OffsetTable value)
    {
        offsets = value;
    }

    public byte[] getData()
    {
        return data;
    }

    public void setData(byte[] value)
    {
        data = value;
    }
}
