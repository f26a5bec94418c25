/* Stand-in for com.aspose.email.ms.java.ListConverter (email library internal): a list of bytes to
   a byte array. */
package com.aspose.email.ms.java;

import java.util.List;

public final class ListConverter
{
    private ListConverter()
    {
    }

    public static byte[] toByteArray(List<Byte> list)
    {
        byte[] result = new byte[list.size()];
        for (int i = 0; i < result.length; i++)
            result[i] = list.get(i);
        return result;
    }
}
