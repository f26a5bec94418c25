/* Stand-in for com.aspose.email.ms.System.GuidHolder (email library internal): holds a 128-bit
   identifier; Guid is the full value type built on it. setFrom hands this holder's value on to another holder. */
package com.aspose.email.ms.System;

import java.util.Arrays;
import java.util.UUID;

public class GuidHolder
{
    protected final byte[] bytes = new byte[16];

    public GuidHolder()
    {
    }

    static void reverse(byte[] b, int start, int length)
    {
        for (int i = 0; i < length / 2; i++)
        {
            byte t = b[start + i];
            b[start + i] = b[start + length - 1 - i];
            b[start + length - 1 - i] = t;
        }
    }

    public void copyTo(GuidHolder target)
    {
        System.arraycopy(bytes, 0, target.bytes, 0, 16);
    }

    /** Copies this value into the target holder. */
    public void setFrom(GuidHolder target)
    {
        System.arraycopy(bytes, 0, target.bytes, 0, 16);
    }

    public UUID getGuid()
    {
        return UUID.fromString(toString());
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof GuidHolder && Arrays.equals(bytes, ((GuidHolder) obj).bytes);
    }

    @Override
    public int hashCode()
    {
        return Arrays.hashCode(bytes);
    }

    /** xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx, lower case. */
    @Override
    public String toString()
    {
        byte[] b = bytes.clone();
        reverse(b, 0, 4);
        reverse(b, 4, 2);
        reverse(b, 6, 2);
        StringBuilder sb = new StringBuilder(36);
        for (int i = 0; i < 16; i++)
        {
            if (i == 4 || i == 6 || i == 8 || i == 10)
                sb.append('-');
            sb.append(String.format("%02x", b[i] & 0xFF));
        }
        return sb.toString();
    }
}
