/*
 * Static helpers for byte arrays. stripLeadingZeros and padLeft undo each other:
 * padLeft(stripLeadingZeros(x), x.length) gives back x. hashWith hands the data to a
 * HashAlgorithm.
 */
package com.aspose.slides.checksum;

import com.aspose.slides.ms.System.ArrayHelper;

public class ByteUtils
{

    public static byte[] stripLeadingZeros(byte[] source)
    {
        int idx = 0;
        // The loop stops at the first nonzero byte or at the last byte, with idx one past it. For
        // {0,0,5,7} it reads 5 with idx becoming 3, and the decrement below gives 2. An all-zero
        // array keeps its final zero byte.
        do
        {
        }
        while (source[idx++] == 0x00 && idx < com.aspose.slides.ms.System.Array.wrap(source).getLength());
        idx--;
        if (idx > 0)
        {
            byte[] copy = new byte[com.aspose.slides.ms.System.Array.wrap(source).getLength() - idx];
            ArrayHelper.copy(com.aspose.slides.ms.System.Array.wrap(source), idx,
                    com.aspose.slides.ms.System.Array.wrap(copy), 0, com.aspose.slides.ms.System.Array.wrap(copy).getLength());
            return copy;
        }
        else
        {
            // With no leading zero, the same array comes back rather than a copy.
            return source;
        }
    }

    public static byte[] padLeft(byte[] source, int length)
    {
        byte[] copy = new byte[length];
        // The source is right-aligned in the new array, so {5,7} with length 4 gives {0,0,5,7}.
        // Length must be at least source.length.
        ArrayHelper.copy(com.aspose.slides.ms.System.Array.wrap(source), 0, com.aspose.slides.ms.System.Array.wrap(copy),
                com.aspose.slides.ms.System.Array.wrap(copy).getLength() - com.aspose.slides.ms.System.Array.wrap(source).getLength(), com.aspose.slides.ms.System.Array.wrap(source).getLength());
        return copy;
    }


    public static byte[] hashWith(HashAlgorithm hash, byte[] data)
    {
        return hash.computeHash(data);
    }
}
