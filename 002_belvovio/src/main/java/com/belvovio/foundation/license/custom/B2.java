/*
 * Sets VnR1 to MAGIC1 row 0 XOR the source bytes, and VnR2 to their AND with bits 12 forced on. It
 * then supplies ab, cd and ef for DataCodeBase. VnR3 stays zero, so the ef branch that reads it
 * reduces to the parity bit of MAGIC1 row 0.
 */
package com.belvovio.foundation.license.custom;

import com.aspose.ms.System.Text.Encoding;

public class B2 extends DataCodeBase
{
    public B2(String source)
    {
        super(source);
        byte[] bytes = Encoding.getASCII().getBytes(source);
        for (int i = 0; i < getVnR1().length; i++)
        {
            getVnR1()[i] = (byte)(DummyData.MAGIC1[0][i] ^ bytes[i]);
        }
        for (int i = 0; i < getVnR2().length; i++)
        {
            // ORing with 12 sets bits 2 and 3 in every VnR2 entry; an AND result of 0x41 becomes
            // 0x4D.
            getVnR2()[i] = (byte)((byte)(DummyData.MAGIC1[0][i] & 0xff & bytes[i]) | 12);
        }
    }

    @Override
    public char ab(String source, int index) {
        return (char) ((getVnR1()[ index] & 0xff) ^ source.charAt( index));
    }

    @Override
    public char cd(String source, int index)
    {
        return (char) ((DummyData.MAGIC1[1][index] & 0xff) | (getVnR2()[ index] & 0xff));
    }

    @Override
    public char ef(String source, int index) {
        char c = '0';
        if (index % 3 == 0) {
            c = (char) ((DummyData.MAGIC1[1][index] & 0xff) << 2 | (getVnR2()[ index] & 0xff));
        } else {
            c = (char) ((DummyData.MAGIC1[0][index] & 0xff) % 2 | (getVnR3()[ index] & 0xff));
        }

        return c;
    }


    @Override
    public DataCodeBase deepClone(String data) {
        return new B2(data);
    }
}
