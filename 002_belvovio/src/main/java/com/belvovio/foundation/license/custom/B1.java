/*
 * Fills VnR2 and VnR1 from the ASCII bytes of the source, bytesR and MAGIC1 rows 0 and 1, and
 * supplies the ab, cd and ef values that DataCodeBase combines. VnR2 is filled first and VnR1 is
 * derived from it, so the two loops must keep this order. VnR3 keeps the zeros allocated by the
 * base constructor.
 */
package com.belvovio.foundation.license.custom;

import com.aspose.ms.System.Array;
import com.aspose.ms.System.Text.Encoding;

public class B1 extends DataCodeBase
{
    public B1(String source)
    {
        super(source);
        byte[] bytes = Encoding.getASCII().getBytes(source);
        byte[] bytesR = Encoding.getASCII().getBytes(source);
        Array.reverse(Array.boxing(bytesR), 0, bytesR.length);
        for (int i = 0; i < getVnR1().length; i++)
        {
            getVnR2()[i] = (byte)((byte)(DummyData.MAGIC1[0][i] & 0xff & bytesR[i]) ^ DummyData.MAGIC1[1][i]);
        }

        for (int i = 0; i < getVnR2().length; i++)
        {
            // This is integer division of unsigned byte values, and it runs before the OR with
            // bytesR; for example, 200 / 65 gives 3.
            getVnR1()[i] = (byte)(getVnR2()[i] ^ (byte)((DummyData.MAGIC1[1][i] & 0xff) / (bytes[i] & 0xff) | bytesR[i]));
        }
    }

    @Override
    public char ab(String source, int index)
    {
        return (char)((getVnR1()[index] & 0xff) ^ source.charAt(index) + (getVnR2()[index] & 0xff) - (getVnR3()[index] & 0xff));
    }

    @Override
    public char cd(String source, int index)
    {
        return (char)((DummyData.MAGIC1[1][index] & 0xff) | (getVnR2()[index] & 0xff));
    }

    @Override
    public char ef(String source, int index)
    {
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
        return new B1(data);
    }
}
