/* Stand-in for com.aspose.email.BlockLayout (email library internal, not in the first commit). */
package com.aspose.email;

public class BlockLayout
{
    public void setTable(com.aspose.email.HeaderBlock p0)
    {
        
    }
    public void setTable(com.aspose.email.NibbleBlock p0)
    {
        
    }
    public void setTable(com.aspose.email.SimpleBlock p0)
    {
        
    }
    public com.aspose.email.ColumnTracker getTable()
    {
        return null;
    }
    public void setData(byte[] p0)
    {
        
    }
    public static byte[] getData()
    {
        return null;
    }
    public com.aspose.email.OffsetTable getOffsets()
    {
        return null;
    }
    public static Object getRootBlock()
    {
        return null;
    }
    public void setOffsets(com.aspose.email.OffsetTable p0)
    {
        
    }
}
