/* Stand-in for com.aspose.email.AttrSet (email library internal, not in the first commit). */
package com.aspose.email;

public class AttrSet
{
    public static Object copyTo(com.aspose.email.AttrSet p0)
    {
        return null;
    }
    public Object clear()
    {
        return null;
    }
    public Object set(int p0)
    {
        return null;
    }
    public Object remove(int p0)
    {
        return null;
    }
    public boolean contains(int p0)
    {
        return false;
    }
    public AttrSet(long p0)
    {
    }
    public Object mark(int p0)
    {
        return null;
    }
    public AttrSet()
    {
    }
}
