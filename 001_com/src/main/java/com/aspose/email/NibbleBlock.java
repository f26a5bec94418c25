package com.aspose.email;

/*
   Block storage with a nibble map of 128 entries.
*/
class NibbleBlock implements ColumnTracker
{
    private int[] nibbles;
    private int count;

    /*
       Creates a new instance with the given byte count.
    */
    public NibbleBlock(int length)
    {
        nibbles = new int[128];
        // The count is the end offset of entry data, where the offset table begins.
        this.count = length;
    }

    public int[] getNibbles()
    {
        return this.nibbles;
    }

    @Override
    public int getColumn()
    {
        return count;
    }

    /*
       Updates the byte count for this block.
    */
    @Override
    public void setColumn(int value)
    {
        this.count = value;
    }

    /*
       Returns the size of the count and the packed nibble map.
    */
    @Override
    public int getMaxColumn()
    {
        // A 2-byte count plus 64 bytes holding the 128 nibbles.
        return 66;
    }

}
