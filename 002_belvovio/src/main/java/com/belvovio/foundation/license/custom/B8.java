/*
 * Fills all three masks in one loop. VnR1 adds half of each source byte to MAGIC1 row 0. VnR2 and
 * VnR3 OR MAGIC1 rows 1 and 2 with a third of bytesR and a quarter of the source bytes. The ab, cd
 * and ef methods expose them to DataCodeBase.
 */
package com.belvovio.foundation.license.custom;

import com.aspose.ms.System.Array;
import com.aspose.ms.System.Text.Encoding;

public class B8 extends DataCodeBase
{
    public B8(String source)
    {
        super(source);
        byte[] bytes = Encoding.getASCII().getBytes(source);
        byte[] bytesR = Encoding.getASCII().getBytes(source);
        Array.reverse(Array.boxing(bytesR), 0, bytesR.length);
        for (int i = 0; i < getVnR1().length; i++)
        {
            getVnR1()[i] = (byte)(char)((DummyData.MAGIC1[0][i] & 0xff) + (bytes[i] & 0xff) / 2);
            getVnR2()[i] = (byte) (DummyData.MAGIC1[1][i] | (bytesR[i] & 0xff) / 3);
            getVnR3()[i] = (byte) (DummyData.MAGIC1[2][i] | (bytes[i] & 0xff) / 4);
        }
    }

    @Override
    public char ab(String source, int index) {
        return (char) ((getVnR1()[index] & 0xff) ^ source.charAt(index));
    }

    @Override
    public char cd(String source, int index) {
        // Subtraction binds before OR, so 15 is taken from the MAGIC1 value first; a value below
        // 15 gives a negative int that the char cast wraps to a high code.
        return (char) ((getVnR2()[index] & 0xff) | (DummyData.MAGIC1[1][index] & 0xff) - 15);
    }

    @Override
    public char ef(String source, int index) {
        char c = '0';
        if (index % 3 == 0) {
            c = (char) ((getVnR3()[ index] & 0xff) * (DummyData.MAGIC1[0][index] & 0xff) / 2);
        } else {
            c = (char) ((getVnR3()[ index] & 0xff) | (DummyData.MAGIC1[1][index] & 0xff) / 3);
        }

        return c;
    }

    @Override
    public DataCodeBase deepClone(String data)
    {
        return new B8(data);
    }
}
