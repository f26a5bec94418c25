/*
 * Decodes a DICT byte array into a table that maps each operator key to the list of operands
 * before it. Operands collect in a pending list. Each operator byte stores that list under its key
 * and starts a new one, so operands after the last operator are not stored. parse reads the whole
 * array once, moving the shared pos cursor through readByte.
 */
package com.aspose.slides.font.names;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.fontcore.NumberFormatter;
import com.aspose.slides.interop.bridge.system.lang.core.boxing.helpers.BitMath;
import com.aspose.slides.interop.bridge.system.lang.core.boxing.helpers.DoubleBox;
import com.aspose.slides.interop.bridge.system.lang.core.boxing.helpers.ShortBox;
import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.runtime.core.StaticJavaTypes;
import com.aspose.slides.runtime.core.text.StringAccumulator;

public class DictParser
{
    private final byte[] data;
    private int pos;
    private final Hashtable entries;
    private ArrayList operands;
    /**
     * Nibble codes used inside real numbers. Nibble values 0 to 9 are digits.
     */
    private static final short DECIMAL_POINT = 0x0a;
    private static final short EXPONENT = 0x0b;
    private static final short NEGATIVE_EXPONENT = 0x0c;
    private static final short RESERVED = 0x0d;
    private static final short MINUS = 0x0e;
    private static final short END_OF_NUMBER = 0x0f;

    public DictParser(byte[] data)
    {
        operands = new ArrayList();
        this.data = data;
        entries = new Hashtable();
    }

    public Hashtable parse()
    {
        while (pos < StaticJavaTypes.wrap(data).getLength())
        {
            readEntry();
        }
        return entries;
    }

    private void readEntry()
    {
        byte[] b = new byte[5];
        b[0] = readByte();
        // Bytes 0 to 21 are operators. Escape byte 12 joins with the next byte as 1200 plus that
        // byte, so 12 30 becomes key 1230. Any other operator uses its own value.
        if ((b[0] & 0xFF) >= 0x00 && (b[0] & 0xFF) <= 0x15)
        {
            // opcode

            if (b[0] == 12)
            {
                entries.addItem(BitMath.box(1200 + (readByte() & 0xFF)), operands);
            }
            else
            {
                entries.addItem(BitMath.box(b[0] & 0xFF), operands);
            }
            // A new list is needed because the stored entry keeps a reference to the old one.
            operands = new ArrayList();
        }
        else if (b[0] == 30)
        {
            // floating point number
            operands.addItem(DoubleBox.box(readReal()));
        }
        else if ((b[0] & 0xFF) >= 0x20 && (b[0] & 0xFF) <= 0xF6)
        {
            // Single-byte integers cover -107 to 107. Byte 139 gives 0 and byte 32 gives -107.
            operands.addItem(BitMath.box((b[0] & 0xFF) - 139));
        }
        else
        {
            // Every lead byte that reaches this branch reads at least one more byte. 247 0 gives
            // 108, 250 255 gives 1131, and 251 0 gives -108.
            b[1] = readByte();
            if ((b[0] & 0xFF) >= 0xF7 && (b[0] & 0xFF) <= 0xFA)
            {
                // b0 - 247  times  256  plus  b1  plus  108
                operands.addItem(BitMath.box((((b[0] & 0xFF) - 247) * 256) + (b[1] & 0xFF) + 108));
            }
            else if ((b[0] & 0xFF) >= 0xFB && (b[0] & 0xFF) <= 0xFE)
            {
                // –(b0 – 251)  times  256  minus  b1  minus  108
                operands.addItem(BitMath.box((-1) * ((b[0] & 0xFF) - 251) * 256 - (b[1] & 0xFF) - 108));
            }
            else
            {
                b[2] = readByte();
                // The cast makes this a signed 16-bit value, so bytes FF FF give -1, not 65535.
                if (b[0] == 28)
                {
                    // b1  shl 8 | b2
                    operands.addItem(ShortBox.box((short)((b[1] & 0xFF) << 8 | b[2] & 0xFF)));
                }
                else
                {
                    // Lead byte 29 and the invalid lead bytes (22 to 27, 31 and 255) all read four
                    // more bytes before the check below.
                    b[3] = readByte();
                    b[4] = readByte();
                    if (b[0] == 29)
                    {
                        // b1  shl 24 | b2  shl 16 | b3  shl 8 | b4
                        operands.addItem(BitMath.box((b[1] & 0xFF) << 24 | (b[2] & 0xFF) << 16 | (b[3] & 0xFF) << 8 | b[4] & 0xFF));
                    }
                    else
                    {
                        // If the data ends mid-operand, readByte fails first with an array index
                        // exception.
                        throw new ArgumentOutOfRangeException2("DICT operand does not fall in either of acceptable values.");
                    }
                }
            }
        }
    }

    /**
     * Builds a numeric string from nibbles, high nibble first, and parses it. Bytes E2 A2 5F give
     * minus, 2, point, 2, 5, end, which is -2.25. Both nibbles of a byte are handled even after
     * the end marker, and the reserved nibble throws.
     */
    private double readReal()
    {
        boolean done = false;
        StringAccumulator sb = new StringAccumulator();

        while (!done)
        {
            int b = readByte() & 0xFF;
            int[] n = new int[2];
            n[0] = (b & 0xF0) >> 4;
            n[1] = b & 0xF;

            for (int i = 0; i < 2; i++)
            {
                if (n[i] >= 0x0 && n[i] <= 0x9)
                {
                    sb.append(NumberFormatter.formatInt(n[i]));
                }
                else
                {
                    switch (n[i])
                    {
                        case DECIMAL_POINT:
                            sb.append(".");
                            break;
                        case EXPONENT:
                            sb.append("E");
                            break;
                        case NEGATIVE_EXPONENT:
                            sb.append("E-");
                            break;
                        case RESERVED:
                            throw new ArgumentOutOfRangeException2("Reserved nibble value.");
                        case MINUS:
                            sb.append("-");
                            break;
                        case END_OF_NUMBER:
                            done = true;
                            break;
                    }
                }
            }
        }
        return NumberFormatter.parseReal(sb.toString());
    }

    /**
     * Advances the shared cursor. Only the array's own bounds check guards the read.
     */
    private byte readByte()
    {
        return data[pos++];
    }

}
