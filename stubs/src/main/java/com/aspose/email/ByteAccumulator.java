/* Stand-in for com.aspose.email.ByteAccumulator (email library internal, not in the first commit). */
package com.aspose.email;

public class ByteAccumulator
{
    public boolean isEmpty()
    {
        return false;
    }
    public void append(byte p0)
    {
        
    }
    public byte getValue()
    {
        return 0;
    }
    public boolean isComplete()
    {
        return false;
    }
    public void append(char p0)
    {
        
    }
    public boolean isFull()
    {
        return false;
    }
    public void add(char p0)
    {
        
    }
    public byte toCharSet()
    {
        return 0;
    }
}
