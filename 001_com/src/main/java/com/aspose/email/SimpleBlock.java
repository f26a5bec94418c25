package com.aspose.email;

/*
   Block storage for a single byte count value.
*/
class SimpleBlock implements ColumnTracker
{
    private int value;

    /*
       Creates a new instance with the given byte count.
    */
    public SimpleBlock(int value)
    {
        this.value = value;
    }

    /*
       Returns the byte count.
    */
    @Override
    public int getColumn()
    {
        return value;
    }

    /*
       Updates the byte count.
    */
    @Override
    public void setColumn(int value)
    {
        this.value = value;
    }

    /*
       Returns the total bytes this block occupies.
       Just the 2-byte byte count field.
    */
    @Override
    public int getMaxColumn()
    {
        // Entry data therefore starts at byte 2.
        return 2;
    }

}
