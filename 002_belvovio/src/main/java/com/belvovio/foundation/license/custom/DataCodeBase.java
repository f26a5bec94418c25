/*
 * Base for the mask encoders: the constructor sizes three masks to the source's ASCII length, and
 * subclasses fill them. compose appends hex digits for ab, cd or ef, chosen by each character's
 * first-occurrence position. It then records the output length and the smallest block size of 3 or
 * more that divides it. lb and hb reduce the three values to one byte.
 */
package com.belvovio.foundation.license.custom;

import com.aspose.ms.System.StringExtensions;
import com.aspose.ms.System.Text.Encoding;

public class DataCodeBase
{
    private int codeSize;
    private int codeBlck;
    private byte[] mask1;
    private byte[] mask2;
    private byte[] mask3;

    public DataCodeBase(String source)
    {
        byte[] bytes = Encoding.getASCII().getBytes(source);

        setVnR1(new byte[bytes.length]);

        setVnR2(new byte[bytes.length]);

        setVnR3(new byte[bytes.length]);

        setCodeSize(0);

        setCodeBlck(0);
    }

    public final int getCodeSize()
    {
        return codeSize;
    }
    public final void setCodeSize(int value)
    {
        codeSize = value;
    }
    public final int getCodeBlck()
    {
        return codeBlck;
    }
    public final void setCodeBlck(int value)
    {
        codeBlck = value;
    }
    public final byte[] getVnR1()
    {
        return mask1;
    }
    public final void setVnR1(byte[] value)
    {
        mask1 = value;
    }
    public final byte[] getVnR2()
    {
        return mask2;
    }
    public final void setVnR2(byte[] value)
    {
        mask2 = value;
    }
    public final byte[] getVnR3()
    {
        return mask3;
    }
    public final void setVnR3(byte[] value)
    {
        mask3 = value;
    }

    public char ab(String source, int index)
    {
        return (char) ((getVnR1()[index] & 0xff) ^ source.charAt(index));
    }

    public char cd(String source, int index)
    {
        return (char) ((DummyData.MAGIC1[0][index] & 0xff) | (getVnR2()[index] & 0xff));
    }

    public char ef(String source, int index)
    {
        char c = '0';
        if (index % 3 == 0) {
            c = (char) ((DummyData.MAGIC1[1][index] & 0xff) | (getVnR2()[ index] & 0xff));
        } else {
            c = (char) ((DummyData.MAGIC1[0][index] & 0xff) | (getVnR2()[ index] & 0xff));
        }

        return c;
    }

    public String compose(String source)
    {
        String result = StringExtensions.Empty;
        for (int strLoop = 0; strLoop < source.length(); strLoop++)
        {
            char ch = source.charAt(strLoop);
            // The position comes from the first occurrence of the character, not from strLoop, so
            // a repeated character reuses that position's values.
            int index = StringExtensions.indexOf(source, ch);
            switch (index % 3)
            {
                case 0:
                    // Only the first argument is rendered, as at least two uppercase hex digits,
                    // so case 0 appends ab and case 1 appends cd.
                    result = StringExtensions.plusEqOperator(result, StringExtensions.format("{0:X2}", new Object[]{(int) ab(source, index), (int) cd(source, index), (int) ef(source, index)}));
                    break;
                case 1:
                    result = StringExtensions.plusEqOperator(result, StringExtensions.format("{0:X2}", new Object[]{(int) cd(source, index), (int) cd(source, index), (int) ef(source, index)}));
                    break;
                case 2:
                    // This case renders ef then cd; with values below 256, "abc" yields 2 + 2 + 4
                    // = 8 digits.
                    result = StringExtensions.plusEqOperator(result, StringExtensions.format("{0:X2}{1:X2}", new Object[]{(int) ef(source, index), (int) cd(source, index), (int) ef(source, index)}));
                    break;
            }
        }

        setCodeSize(result.length());
        setCodeBlck(3);

        // Grow the block size until it divides the code length
        while (getCodeSize() % getCodeBlck() != 0)
        {
            // For 8 digits the block goes 3, then 4, and stops at 4. An empty source gives size 0,
            // which 3 already divides.
            setCodeBlck(getCodeBlck() + 1);
        }

        return result;
    }

    public byte lb(String source, int index)
    {
        byte first = (byte)ab(source, index);
        byte second = (byte)cd(source, index);
        byte third = (byte)ef(source, index);

        // If first > second, the result is second ^ third when second > third, otherwise first |
        // second. If not, it is third ^ first when first > third, otherwise first & second. For
        // example, 0x50, 0x30 and 0x10 give 0x20.
        return (byte)((first & 0xff) > (second & 0xff) ? (((second & 0xff) > (third & 0xff)) ? (second & 0xff) ^ (third & 0xff) : (first & 0xff) | (second & 0xff)) : ((first & 0xff) > (third & 0xff)) ? (third & 0xff) ^ (first & 0xff) : (first & 0xff) & (second & 0xff));
    }

    public byte hb(String source, int index)
    {
        byte first = (byte)ab(source, index);
        byte second = (byte)cd(source, index);
        byte third = (byte)ef(source, index);

        int combined = (first & 0xff) | ((second & 0xff) << 8);

        // AND binds before OR, and ANDing with first clears the shifted half of combined, so the
        // result always equals second.
        return (byte)(combined & (first & 0xff) & (second & 0xff) & (third & 0xff) | (second & 0xff));
    }

    public DataCodeBase deepClone(String source)
    {
        // Builds a new instance from source; this object's masks are not copied.
        return new DataCodeBase(source);
    }
}
