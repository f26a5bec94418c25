package com.aspose.email;

/*
   Holds raw block bytes, the block table, and the offset table.
*/
class BlockBuffer
{
    private byte[] data;
    private ColumnTracker table;

    private OffsetTable offsets;

    /*
       Returns the block data.
    */
    public byte[] getData()
    {
        return data;
    }

    /*
       Sets the block data.
    */
    public void setData(byte[] value)
    {
        data = value;
    }

    /*
       Returns the block table.
    */
    ColumnTracker getTable()
    {
        return table;
    }

    /*
       Sets the block table.
    */
    void setTable(ColumnTracker value)
    {
        table = value;
    }

    /*
       Returns the offset table.
    */
    OffsetTable getOffsets()
    {
        return offsets;
    }

    /*
       Sets the offset table.
    */
    void setOffsets(OffsetTable value)
    {
        offsets = value;
    }
}
