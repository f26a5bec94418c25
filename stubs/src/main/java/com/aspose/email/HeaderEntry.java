/* Stand-in for com.aspose.email.HeaderEntry (email library internal, not in the first commit). */
package com.aspose.email;

public class HeaderEntry
{
    public void writeHeaders(com.aspose.email.HeaderCollection p0)
    {
        
    }
    public com.aspose.email.ms.System.IO.ByteStream getOutput()
    {
        return null;
    }
}
