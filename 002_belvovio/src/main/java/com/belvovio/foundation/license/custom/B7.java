/*
 * Fills all three masks in one loop from MAGIC1 rows 0 to 2, the source bytes and bytesR. It uses
 * XOR and integer division by 2 and 3. It then supplies the ab, cd and ef values that DataCodeBase
 * combines.
 */
package com.belvovio.foundation.license.custom;

import com.aspose.ms.System.Array;
import com.aspose.ms.System.Text.Encoding;

public class B7 extends DataCodeBase
{
    public B7(String source)
    {
        super(source);
        byte[] bytes = Encoding.getASCII().getBytes(source);
        byte[] bytesR = Encoding.getASCII().getBytes(source);
        Array.reverse(Array.boxing(bytesR), 0, bytesR.length);
        for (int i = 0; i < getVnR1().length; i++)
        {
            getVnR1()[i] = (byte)(DummyData.MAGIC1[0][i] & 0xff ^ bytes[i] & 0xff);
            getVnR2()[i] = (byte)(char)((DummyData.MAGIC1[1][i] & 0xff) + (bytesR[i] & 0xff) / 2);
            // Division binds before subtraction, so a source byte of 65 takes 21 from the MAGIC1
            // value, and the difference is truncated to a byte.
            getVnR3()[i] = (byte) (DummyData.MAGIC1[2][i] - (bytes[i] & 0xff) / 3);
        }
    }

    @Override
    public char ab(String source, int index) {
        // Addition binds before XOR, so 17 is added to the character first.
        return (char) ((getVnR1()[ index] & 0xff) ^ source.charAt(index) + 17);
    }

    @Override
    public char cd(String source, int index) {
        return (char) ((getVnR2()[ index] & 0xff) ^ (204 | DummyData.MAGIC1[1][index] & 0xff));
    }

    @Override
    public char ef(String source, int index) {
        char c = '0';
        if (index % 3 == 0) {
            c = (char) ((getVnR3()[ index] & 0xff) / (DummyData.MAGIC1[0][index] & 0xff));
        } else {
            // Multiplication runs before division; for example, 200 * 3 / 12 gives 50.
            c = (char) ((getVnR3()[ index] & 0xff) * (DummyData.MAGIC1[1][index] & 0xff) / 12);
        }

        return c;
    }

    @Override
    public DataCodeBase deepClone(String data)
    {
        return new B7(data);
    }
}
