/* Stand-in for com.aspose.email.ms.System.Buffer (email library internal): block copy between
   arrays of bytes. */
package com.aspose.email.ms.System;

public final class Buffer
{
    private Buffer()
    {
    }

    public static void blockCopy(byte[] source, int sourceOffset, byte[] target, int targetOffset, int count)
    {
        System.arraycopy(source, sourceOffset, target, targetOffset, count);
    }
}
