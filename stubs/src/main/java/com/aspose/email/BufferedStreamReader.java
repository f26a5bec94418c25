/* Stand-in for com.aspose.email.BufferedStreamReader (email library internal, not in the first commit). */
package com.aspose.email;

public class BufferedStreamReader
{
    public BufferedStreamReader(com.aspose.email.ms.System.IO.ByteStream p0, com.aspose.email.BufferedTransform p1)
    {
    }
}
