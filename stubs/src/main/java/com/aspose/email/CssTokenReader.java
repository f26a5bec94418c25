/* Stand-in for com.aspose.email.CssTokenReader (email library internal, not in the first commit). */
package com.aspose.email;

public class CssTokenReader
{
    public CssTokenReader(com.aspose.email.StringInput p0, int p1, boolean p2)
    {
    }
    public void rewind(int p0)
    {
        
    }
    public byte next()
    {
        return 0;
    }
    public Object current()
    {
        return null;
    }
    public void reset()
    {
        
    }
}
