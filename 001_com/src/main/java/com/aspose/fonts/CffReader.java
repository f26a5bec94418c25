/*
 * Wraps a binary reader with the primitive reads a CFF index needs. createIndex hands this reader
 * to CffIndex, which reads from the current position.
 */
package com.aspose.fonts;

import com.aspose.text.BinaryDataReader;
import com.aspose.text.Preconditions;

public final class CffReader {
    final BinaryDataReader input;

    public CffReader(BinaryDataReader s) {
        input = s;
    }

    public final short readByte() {
        
        return (short) ((int) input.stream.readByte() & 255);
    }

    public final short readOffSize() {
        short result;
        Preconditions.check((result = (short)(((int)input.stream.readByte()) & 255)) > 0 && result <= 4);
        return result;
    }

    /**
     * Reads count big-endian unsigned offsets, each offSize bytes long, from a single block of
     * offSize*count bytes.
     */
    public final int[] readOffsets(short offSize, int count) {
        Preconditions.check(offSize > 0 && offSize <= 4);
        int[] result = new int[count];
        byte[] data = input.readBytes(offSize * count);
        
        for (int i = 0; i < count; i++) {
            for (int j = 0; j < offSize; j++) {
                result[i] |= ((int)data[i * offSize + j]) & 255;
                // Shift after every byte except the last; for bytes 01 02 03 the value becomes
                // 0x010203.
                if (offSize - j - 1 > 0) {
                    result[i] <<= 8;
                }
            }
        }

        return result;
    }

    public final CffIndex createIndex() {
        return new CffIndex(this);
    }
}
