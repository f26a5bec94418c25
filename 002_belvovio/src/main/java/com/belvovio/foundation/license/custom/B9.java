/*
 * ANDs MAGIC1 rows 0, 1 and 2 with the source bytes, bytesR and the source bytes again to fill
 * VnR1, VnR2 and VnR3. It then supplies the ab, cd and ef values DataCodeBase combines. Each mask
 * entry's bits are therefore a subset of its MAGIC1 entry.
 */
package com.belvovio.foundation.license.custom;

import com.aspose.ms.System.Array;
import com.aspose.ms.System.Text.Encoding;

public class B9 extends DataCodeBase
{
    public B9(String source)
    {
        super(source);
        byte[] bytes = Encoding.getASCII().getBytes(source);
        byte[] bytesR = Encoding.getASCII().getBytes(source);
        Array.reverse(Array.boxing(bytesR), 0, bytesR.length);
        for (int i = 0; i < getVnR1().length; i++)
        {
            getVnR1()[i] = (byte) ((DummyData.MAGIC1[0][i] & 0xff) & bytes[i]);

            getVnR2()[i] = (byte) ((DummyData.MAGIC1[1][i] & 0xff) & bytesR[i]);

            getVnR3()[i] = (byte) ((DummyData.MAGIC1[2][i] & 0xff) & bytes[i]);
        }
    }

    @Override
    public char ab(String source, int index) {
        return (char) ((getVnR1()[ index] & 0xff) ^ source.charAt( index));
    }

    @Override
    public char cd(String source, int index) {
        // VnR2 bits are a subset of MAGIC1 row 1, so this OR yields the MAGIC1 row 1 entry
        // unchanged.
        return (char) ((DummyData.MAGIC1[1][index] & 0xff) | (getVnR2()[index] & 0xff));
    }

    @Override
    public char ef(String source, int index) {
        char c = '0';
        if (index % 3 == 0) {
            c = (char) ((DummyData.MAGIC1[0][index] & 0xff) | (getVnR3()[index] & 0xff));
        } else {
            c = (char) ((DummyData.MAGIC1[1][index] & 0xff) | (getVnR3()[index] & 0xff));
        }

        return c;
    }

    @Override
    public DataCodeBase deepClone(String data)
    {
        return new B9(data);
    }
}
