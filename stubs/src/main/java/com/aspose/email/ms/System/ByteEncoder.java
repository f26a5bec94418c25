/* Stand-in for com.aspose.email.ms.System.ByteEncoder (email library internal): bytes as Base64
   text (the iCalendar ATTACH;ENCODING=BASE64 value). */
package com.aspose.email.ms.System;

public final class ByteEncoder
{
    private ByteEncoder()
    {
    }

    public static String encode(byte[] data)
    {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
