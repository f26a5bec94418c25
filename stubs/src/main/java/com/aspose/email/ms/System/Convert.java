/* Stand-in for com.aspose.email.ms.System.Convert (email library internal): value conversions the
   email code uses (numbers from boxed values, hexadecimal entry-id text to bytes, Base64 with 76-character lines).
   com.aspose.ms.System.Convert has neither the hexadecimal nor the line-break form, so the email tree keeps its own. */
package com.aspose.email.ms.System;

public final class Convert
{
    private Convert()
    {
    }

    public static int toInt32(Object value)
    {
        if (value == null)
            return 0;
        if (value instanceof Number)
            return ((Number) value).intValue();
        if (value instanceof Boolean)
            return (Boolean) value ? 1 : 0;
        if (value instanceof Character)
            return (Character) value;
        return IntegerHelper.parseInt(value.toString());
    }

    public static int toInt32(long value)
    {
        if (value < Integer.MIN_VALUE || value > Integer.MAX_VALUE)
            throw new OverflowException();
        return (int) value;
    }

    public static byte toByte(Object value)
    {
        int v = toInt32(value);
        if (v < 0 || v > 255)
            throw new OverflowException();
        return (byte) v;
    }

    public static boolean toBoolean(Object value)
    {
        if (value == null)
            return false;
        if (value instanceof Boolean)
            return (Boolean) value;
        if (value instanceof Number)
            return ((Number) value).doubleValue() != 0;
        // Any text other than "true" (case ignored) gives false in this stub, unlike .NET's
        // Convert.ToBoolean, which throws FormatException for text that is neither "True" nor
        // "False".
        return Boolean.parseBoolean(value.toString().trim());
    }

    public static String toString(Object value)
    {
        return value == null ? "" : value.toString();
    }

    /** Hexadecimal text (two digits a byte) to bytes. */
    public static byte[] toByteArray(String hex)
    {
        if (hex == null)
            throw new ArgumentNullException("value");
        if (hex.length() % 2 != 0)
            throw new FormatException("The hexadecimal text has an odd length.");
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < result.length; i++)
        {
            int hi = Character.digit(hex.charAt(i * 2), 16);
            int lo = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (hi < 0 || lo < 0)
                throw new FormatException("The text is not hexadecimal.");
            result[i] = (byte) (hi << 4 | lo);
        }
        return result;
    }

    public static String toBase64String(byte[] data, int offset, int length, LineBreakOption option)
    {
        byte[] part = new byte[length];
        System.arraycopy(data, offset, part, 0, length);
        if (option == LineBreakOption.InsertLineBreaks)
            return java.util.Base64.getMimeEncoder(76, new byte[] { '\r', '\n' }).encodeToString(part);
        return java.util.Base64.getEncoder().encodeToString(part);
    }

}
