/*
 * Fills all three masks in one loop. VnR1 is the integer quotient of MAGIC1 row 0 by each source
 * byte. VnR2 XORs MAGIC1 row 1 with bytesR, and VnR3 ORs MAGIC1 row 2 with the source bytes. The
 * ab, cd and ef methods then expose them to DataCodeBase.
 */
package com.belvovio.foundation.license.custom;

import com.aspose.ms.System.Array;
import com.aspose.ms.System.Text.Encoding;

public class B5 extends DataCodeBase
{
    public B5(String source)
    {
        super(source);
        byte[] bytes = Encoding.getASCII().getBytes(source);
        byte[] bytesR = Encoding.getASCII().getBytes(source);
        Array.reverse(Array.boxing(bytesR), 0, bytesR.length);
        for (int i = 0; i < getVnR1().length; i++)
        {
            getVnR1()[i] = (byte)((DummyData.MAGIC1[0][i] & 0xff) / (bytes[i] & 0xff));
            getVnR2()[i] = (byte)(DummyData.MAGIC1[1][i] ^ bytesR[i]);
            getVnR3()[i] = (byte)(DummyData.MAGIC1[2][i] | bytes[i]);
        }
    }

    @Override
    public char ab(String source, int index) {
        return (char) ((getVnR1()[ index] & 0xff) ^ source.charAt( index));
    }

    @Override
    public char cd(String source, int index) {
        return (char) ((getVnR2()[ index] & 0xff) | (DummyData.MAGIC1[1][index] & 0xff));
    }

    @Override
    public char ef(String source, int index) {
        char c = '0';
        if (index % 3 == 0) {
            // Masking with 100 keeps only bits 2, 5 and 6 of the MAGIC1 value before the OR; the
            // other branch masks with 26, keeping bits 1, 3 and 4.
            c = (char) ((getVnR3()[ index] & 0xff) | (DummyData.MAGIC1[0][index] & 0xff & 100));
        } else {
            c = (char) ((getVnR3()[ index] & 0xff) | (DummyData.MAGIC1[1][index] & 0xff & 26));
        }

        return c;
    }

    @Override
    public DataCodeBase deepClone(String data)
    {
        return new B5(data);
    }
}
