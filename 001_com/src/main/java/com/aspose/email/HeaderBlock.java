package com.aspose.email;

/*
   Header of the first block (index 0) of a block chain.
   Holds a marker, a level, a root key and an 8-entry index map.
*/
class HeaderBlock implements ColumnTracker
{
    private byte marker;
    private int level;

    private long rootId;

    private int[] indexes;
    private int count;

    /*
       Creates a new instance with the given root key,
       level, and byte count.
    */
    public HeaderBlock(long rootId, int level, int length)
    {
        this.indexes = new int[8];
        this.marker = (byte)0xEC;

        this.rootId = rootId;
        this.level = level;
        this.count = length;
    }

    public int[] getIndexes()
    {
        return this.indexes;
    }

    public BlockIndex getRootId()
    {
        // A new BlockIndex is built from the stored key on each call.
        return new BlockIndex(rootId);
    }

    public int getLevel()
    {
        return level;
    }

    public byte getMarker()
    {
        return marker;
    }

    @Override
    public int getColumn()
    {
        return count;
    }

    /*
       Updates the stored byte count.
    */
    @Override
    public void setColumn(int value)
    {
        count = value;
    }

    /*
       Returns the size of the header: count, marker, level,
       root key, and the packed index map.
    */
    @Override
    public int getMaxColumn()
    {
        // 2-byte count + marker + level + 4-byte root key + 4 bytes of packed indexes.
        return 12;
    }

}
