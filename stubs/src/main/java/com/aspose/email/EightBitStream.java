/* Stand-in for com.aspose.email.EightBitStream (email library internal, not in the first commit). */
package com.aspose.email;

public class EightBitStream
{
    public EightBitStream(com.aspose.email.ms.System.IO.ByteStream p0)
    {
    }
}
