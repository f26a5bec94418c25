/* Stand-in for com.aspose.email.ms.System.IO.LineReader (email library internal, not in the first commit). */
package com.aspose.email.ms.System.IO;

public class LineReader
{
    public LineReader(com.aspose.email.ms.System.IO.ByteStream p0)
    {
    }
    public Object isAtEnd()
    {
        return null;
    }
    public String readLine()
    {
        return null;
    }
}
