package com.aspose.email;

/*
   Offset table of a block.
   Holds a type, the entry count, and count + 1 offsets.
*/
class OffsetTable
{
    private int type;
    private int count;
    private long[] offsets;

    /*
       Creates a new instance with the given type and count.
    */
    public OffsetTable(int type, int count)
    {
        this.type = type;
        this.count = count;
        offsets = new long[(count & 65535) + 1];
    }

    public long[] getOffsets()
    {
        return this.offsets;
    }

    public int getType()
    {
        return this.type;
    }

    public int getCount()
    {
        return this.count;
    }

    /*
       expands the table by one entry.
       allocates a new array with room for the additional offset.
    */
    public void grow()
    {
        // The added offset is 0 until the caller sets it. Only the low 16 bits of count size the
        // array.
        count++;
        long[] newOffsets = new long[(count & 65535) + 1];
        com.aspose.email.ms.System.ArrayUtils.copyArray(offsets, 0, newOffsets, 0, offsets.length);
        offsets = newOffsets;
    }

}
