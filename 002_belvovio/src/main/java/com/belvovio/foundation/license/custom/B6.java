/*
 * Fills all three masks in one loop from MAGIC1 rows 0 to 2, the source bytes and bytesR, then
 * supplies the ab, cd and ef values DataCodeBase combines. Because entries are truncated to bytes,
 * subtracting 50 in VnR2 wraps for small sums.
 */
package com.belvovio.foundation.license.custom;

import com.aspose.ms.System.Array;
import com.aspose.ms.System.Text.Encoding;

public class B6 extends DataCodeBase
{
    public B6(String source)
    {
        super(source);
        byte[] bytes = Encoding.getASCII().getBytes(source);
        byte[] bytesR = Encoding.getASCII().getBytes(source);
        Array.reverse(Array.boxing(bytesR), 0, bytesR.length);
        for (int i = 0; i < getVnR1().length; i++)
        {
            getVnR1()[i] = (byte) (DummyData.MAGIC1[2][i] ^ bytes[i]);
            getVnR2()[i] = (byte)(char)((DummyData.MAGIC1[1][i] & 0xff) + (bytesR[i] & 0xff) - 50);

            // AND binds before OR, so only bits 0, 1, 4 and 5 of the source byte reach VnR3; for
            // 'A' (65) that is 1.
            getVnR3()[i] = (byte) (DummyData.MAGIC1[0][i]| (bytes[i] & 0xff) & 51);
        }
    }

    @Override
    public char ab(String source, int index) {
        // The 5 is added to the character before the XOR is applied.
        return (char) ((getVnR1()[ index] & 0xff) ^ source.charAt(index) + 5);
    }

    @Override
    public char cd(String source, int index) {
        return (char) ((getVnR2()[ index] & 0xff) | (DummyData.MAGIC1[1][index] & 0xff));
    }

    @Override
    public char ef(String source, int index) {
        char c = '0';
        if (index % 3 == 0) {
            c = (char) ((getVnR3()[ index] & 0xff) | (DummyData.MAGIC1[0][index] & 0xff) - 10);
        } else {
            c = (char) ((getVnR3()[ index] & 0xff) | (DummyData.MAGIC1[1][index] & 0xff));
        }

        return c;
    }

    @Override
    public DataCodeBase deepClone(String data)
    {
        return new B6(data);
    }
}
