/*
 * Derives VnR1 and VnR2 from MAGIC1 rows 0 and 1 and the ASCII source bytes, then supplies the ab,
 * cd and ef values for DataCodeBase, while VnR3 stays zero. Each entry is truncated to a byte, so
 * intermediate sums and differences wrap.
 */
package com.belvovio.foundation.license.custom;

import com.aspose.ms.System.Text.Encoding;

public class B3 extends DataCodeBase
{
    public B3(String source)
    {
        super(source);

        byte[] bytes = Encoding.getASCII().getBytes(source);
        for (int i = 0; i < getVnR1().length; i++)
        {
            getVnR1()[i] = (byte)(DummyData.MAGIC1[0][i] ^ (char)((bytes[i] & 0xff) - 15));
        }

        for (int i = 0; i < getVnR2().length; i++)
        {
            // Addition binds before AND, so the sum is masked with 204 (bits 2, 3, 6 and 7); 100 +
            // 65 = 165 gives 132.
            getVnR2()[i] = (byte)(char)((DummyData.MAGIC1[1][i] & 0xff) + (bytes[i] & 0xff) & 204);
        }
    }

    @Override
    public char ab(String source, int index) {
        return (char) ((getVnR1()[ index] & 0xff) ^ source.charAt(index));
    }

@Override
public char cd(String source, int index) {
    return (char) ((DummyData.MAGIC1[1][index] & 0xff) | (getVnR2()[index] & 0xff));
}


    @Override
    public char ef(String source, int index) {
        char c = '0';
        if (index % 3 == 0) {
            c = (char) ((getVnR2()[ index] & 0xff) ^ (char)((DummyData.MAGIC1[1][index] & 0xff) - 50));
        } else {
            c = (char) ((getVnR2()[ index] & 0xff) - (DummyData.MAGIC1[1][index] & 0xff) + 61);
        }

        return c;
    }

    @Override
    public DataCodeBase deepClone(String data)
    {
        return new B3(data);
    }
}
