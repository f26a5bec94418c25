/* Stand-in for com.aspose.email.ms.System.HexHelper (email library internal): bytes to upper-case
   hexadecimal text. */
package com.aspose.email.ms.System;

public final class HexHelper
{
    private HexHelper()
    {
    }

    public static String toHexString(byte[] data)
    {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data)
            sb.append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xF, 16)))
              .append(Character.toUpperCase(Character.forDigit(b & 0xF, 16)));
        return sb.toString();
    }
}
