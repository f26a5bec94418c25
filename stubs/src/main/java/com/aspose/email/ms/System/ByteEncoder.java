/* Stand-in for com.aspose.email.ms.System.ByteEncoder (email library internal, not in the first commit). */
package com.aspose.email.ms.System;

public class ByteEncoder
{
    public static String encode(byte[] p0)
    {
        return null;
    }
}
