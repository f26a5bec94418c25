/* Stand-in for com.aspose.email.ByteAccumulator (email library internal): builds one byte from two
   hexadecimal digits (or takes a byte as given), as the RTF and field-code readers collect escaped values; it is full once
   the byte is complete. */
package com.aspose.email;

final class ByteAccumulator
{
    private int value;
    private int digits;

    ByteAccumulator()
    {
    }

    boolean isEmpty()
    {
        return digits == 0;
    }

    boolean isComplete()
    {
        return digits >= 2;
    }

    boolean isFull()
    {
        return isComplete();
    }

    /** Adds a hexadecimal digit; other characters are ignored. */
    void append(char c)
    {
        int d = Character.digit(c, 16);
        if (d >= 0 && digits < 2)
        {
            value = value << 4 | d;
            digits++;
        }
    }

    void add(char c)
    {
        append(c);
    }

    void append(byte b)
    {
        value = b & 0xFF;
        digits = 2;
    }

    byte getValue()
    {
        return (byte) value;
    }

    byte toCharSet()
    {
        return (byte) value;
    }
}
