/*
 * Fills all three masks in one loop from MAGIC1 rows 0 to 2. VnR1 and VnR3 combine MAGIC1 with the
 * source bytes, and VnR2 combines it with bytesR. The ab, cd and ef methods then supply these to
 * DataCodeBase. Each MAGIC1 row must have at least as many entries as the source has characters.
 */
package com.belvovio.foundation.license.custom;

import com.aspose.ms.System.Array;
import com.aspose.ms.System.Text.Encoding;

public class B4 extends DataCodeBase
{
    public B4(String source)
    {
        super(source);
        byte[] bytes = Encoding.getASCII().getBytes(source);
        byte[] bytesR = Encoding.getASCII().getBytes(source);
        Array.reverse(Array.boxing(bytesR), 0, bytesR.length);
        for (int i = 0; i < getVnR1().length; i++)
        {
            getVnR1()[i] = (byte) (DummyData.MAGIC1[0][i] & 0xff & bytes[i]);
            getVnR2()[i] = (byte) (DummyData.MAGIC1[1][i] ^ bytesR[i]);
            getVnR3()[i] = (byte) (DummyData.MAGIC1[2][i] | bytes[i]);
        }
    }

    @Override
    public char ab(String source, int index) {
        // For characters below code 10, the subtraction wraps through the char cast; a tab (9)
        // becomes 65535 before the XOR.
        return (char) ((getVnR1()[index] & 0xff) ^ (char) (source.charAt(index) - 10));
    }

    @Override
    public char cd(String source, int index) {
        return (char) ((getVnR2()[index] & 0xff) | (DummyData.MAGIC1[1][index] & 0xff) - 20);
    }

    @Override
    public char ef(String source, int index) {
        char c = '0';
        if (index % 3 == 0) {
            c = (char) ((getVnR3()[ index] & 0xff) ^ (DummyData.MAGIC1[0][index] & 0xff));
        } else {
            c = (char) ((getVnR3()[ index] & 0xff) & (DummyData.MAGIC1[1][index] & 0xff));
        }

        return c;
    }

    @Override
    public DataCodeBase deepClone(String data)
    {
        return new B4(data);
    }
}
