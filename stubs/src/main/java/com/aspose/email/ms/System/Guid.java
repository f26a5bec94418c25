/* Stand-in for com.aspose.email.ms.System.Guid (email library internal): a 128-bit identifier value
   with the Windows byte layout (first three fields little-endian), parsed from and printed to the registry text form. */
package com.aspose.email.ms.System;

import java.util.Arrays;
import java.util.UUID;

public class Guid extends GuidHolder implements Comparable<Guid>
{
    public static final Guid EMPTY = new Guid();

    public Guid()
    {
    }

    public Guid(byte[] value)
    {
        if (value == null || value.length < 16)
            throw new ArgumentException("Byte array for GUID must be exactly 16 bytes long.");
        System.arraycopy(value, 0, bytes, 0, 16);
    }

    /** "xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx", optionally in braces; an empty text gives the empty value. */
    public Guid(String text)
    {
        String hex = text == null ? "" : text.trim().replace("{", "").replace("}", "").replace("-", "");
        if (hex.isEmpty())
            return;
        if (hex.length() != 32)
            throw new FormatException("Guid should contain 32 digits with 4 dashes (xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx).");
        byte[] b = new byte[16];
        try
        {
            for (int i = 0; i < 16; i++)
                b[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        catch (NumberFormatException e)
        {
            throw new FormatException("Guid string contains an invalid character.");
        }
        // text order is big-endian; the first three fields are stored little-endian
        reverse(b, 0, 4);
        reverse(b, 4, 2);
        reverse(b, 6, 2);
        System.arraycopy(b, 0, bytes, 0, 16);
    }

    public static Guid newGuid()
    {
        return fromUUID(UUID.randomUUID());
    }

    public static Guid fromUUID(UUID uuid)
    {
        return new Guid(uuid.toString());
    }

    public static Guid fromJava(UUID uuid)
    {
        return fromUUID(uuid);
    }

    public static Guid valueOf(UUID uuid)
    {
        return fromUUID(uuid);
    }

    public UUID toUUID()
    {
        return UUID.fromString(toString());
    }

    public byte[] toByteArray()
    {
        return bytes.clone();
    }

    public byte[] toBytes()
    {
        return toByteArray();
    }

    public Guid copy()
    {
        return new Guid(bytes);
    }

    public void cloneTo(Guid target)
    {
        copyTo(target);
    }

    // The value itself serves as a map key and in its canonical form.
    public Guid normalize()
    {
        return copy();
    }

    public Guid toKey()
    {
        return copy();
    }

    public Guid getKey()
    {
        return copy();
    }

    public static boolean areEqual(Guid a, Guid b)
    {
        return a == b || a != null && a.equals(b);
    }

    public int compareTo(Guid other)
    {
        for (int i = 0; i < 16; i++)
        {
            int d = (bytes[i] & 0xFF) - (other.bytes[i] & 0xFF);
            if (d != 0)
                return d;
        }
        return 0;
    }

    /** Format N: 32 digits; D: with hyphens; B: in braces; P: in parentheses. */
    public String toString(String format)
    {
        String d = toString();
        if (format == null || format.isEmpty() || format.equalsIgnoreCase("D"))
            return d;
        if (format.equalsIgnoreCase("N"))
            return d.replace("-", "");
        if (format.equalsIgnoreCase("B"))
            return "{" + d + "}";
        if (format.equalsIgnoreCase("P"))
            return "(" + d + ")";
        throw new FormatException("Format string can be only \"D\", \"d\", \"N\", \"n\", \"P\", \"p\", \"B\" or \"b\".");
    }
}
