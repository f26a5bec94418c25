/* Stand-in for com.aspose.email.ms.java.ByteArrayConverter (email library internal): boxed bytes
   to a byte array. */
package com.aspose.email.ms.java;

public final class ByteArrayConverter
{
    private ByteArrayConverter()
    {
    }

    public static byte[] toPrimitive(Byte[] data)
    {
        byte[] result = new byte[data.length];
        for (int i = 0; i < data.length; i++)
            result[i] = data[i];
        return result;
    }
}
