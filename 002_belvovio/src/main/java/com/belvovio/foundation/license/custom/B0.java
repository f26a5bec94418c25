/*
 * Fills VnR1 from MAGIC1 rows 0 and 1 and the ASCII bytes of the source, then derives VnR2 from
 * VnR1. It supplies the ab, cd and ef values that DataCodeBase.compose, lb and hb combine. VnR3
 * keeps the zeros the base constructor allocated. Each MAGIC1 row must be at least as long as the
 * source.
 */
package com.belvovio.foundation.license.custom;

import com.aspose.ms.System.Text.Encoding;

public class B0 extends DataCodeBase
{
    public B0(String source)
    {
        super(source);
        byte[] bytes = Encoding.getASCII().getBytes(source);

        for (int i = 0; i < getVnR1().length; i++)
        {
            getVnR1()[i] = (byte)((byte)((DummyData.MAGIC1[0][i] & 0xff) & bytes[i]) | DummyData.MAGIC1[1][i]);
        }

        for (int i = 0; i < getVnR2().length; i++)
        {
            getVnR2()[i] = (byte)(getVnR1()[i] ^ (byte)((bytes[i] & 0xff) | DummyData.MAGIC1[1][i]));
        }
    }

    @Override
    public char ab(String source, int index)
    {
        // Addition binds tighter than XOR, so this is VnR1 ^ (char + VnR2 - VnR3), and with VnR3
        // all zero the subtraction changes nothing.
        return (char)((getVnR1()[index] & 0xff) ^ source.charAt(index) + (getVnR2()[index] & 0xff) - (getVnR3()[index] & 0xff));
    }

    @Override
    public char cd(String source, int index)
    {
        return (char) ((DummyData.MAGIC1[1][index] & 0xff) | (getVnR2()[index] & 0xff));
    }

    @Override
    public char ef(String source, int index) {
        char c = '0';
        if (index % 3 == 0) {
            c = (char) ((DummyData.MAGIC1[1][index] & 0xff) | (getVnR2()[index] & 0xff));
        } else {
            c = (char) ((DummyData.MAGIC1[1][index] & 0xff) | (getVnR2()[index] & 0xff));
        }

        return c;
    }

    @Override
    public DataCodeBase deepClone(String data)
    {
        return new B0(data);
    }
}
