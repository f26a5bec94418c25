/* Stand-in for com.aspose.email.LinkState (email library internal, not in the first commit). */
package com.aspose.email;

public class LinkState
{
    public boolean isEmpty()
    {
        return false;
    }
    public void clear()
    {
        
    }
    public boolean isPending()
    {
        return false;
    }
    public void setUrl(String p0)
    {
        
    }
    public void reset()
    {
        
    }
    public void begin(String p0)
    {
        
    }
    public boolean isActive()
    {
        return false;
    }
}
