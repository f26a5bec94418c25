/* Stand-in for com.aspose.email.DirectoryEntryList (email library internal, not in the first commit). */
package com.aspose.email;

public class DirectoryEntryList
{
    public Object getEntry(int p0)
    {
        return null;
    }
    public com.aspose.email.ms.System.IO.Stream toBytes()
    {
        return null;
    }
    public void add(com.aspose.email.DirectoryEntry p0)
    {
        
    }
    public Object size()
    {
        return null;
    }
}
