/*
 * Holds and writes a GIF graphic control extension: packed flags, a delay time and a transparent
 * color index, emitted as a fixed 8-byte block.
 */
package com.aspose.ms.gif.blocks;

import com.aspose.ms.System.ArgumentNullException;
import com.aspose.ms.System.ArgumentOutOfRangeException;
import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.System.io.BaseStream;

import aspose.pcl.render.NumberParser;

import java.io.IOException;

public final class GraphicControlBlock extends GifBlock
{
    /**
     * Bit 0 is the transparency flag, bit 1 user input, and bits 2-4 the disposal method.
     */
    public byte packedFields;
    private int delayTime;
    public byte transparentIndex;

    public GraphicControlBlock() {
    }

    public GraphicControlBlock(final byte packedFields, final int delayTime, final byte transparentIndex) {
        this.packedFields = packedFields;
        this.delayTime = delayTime;
        this.transparentIndex = transparentIndex;
    }

    public GraphicControlBlock(final int n, final boolean b, final byte transparentIndex, final boolean b2, final int n2) {
        // The user input flag is always left cleared.
        final int userInput = 0;
        byte packedFields = 0;
        if (b) {
            packedFields |= 0x1;
        }
        if (userInput != 0) {
            packedFields |= 0x2;
        }
        // Disposal methods above 7 do not fit the three-bit field. For example, method 2 with
        // transparency gives 0x01 | (2 << 2) = 0x09.
        if (((byte)n2 & 0xFF) > 7) {
            throw new ArgumentOutOfRangeException("disposalMethod", "The disposal method value is not supported.");
        }
        packedFields |= (byte)(((byte)n2 & 0xFF) << 2);
        this.packedFields = packedFields;
        // This constructor always stores a delay time of 0.
        this.delayTime = 0;
        this.transparentIndex = transparentIndex;
    }

    @Override
    public final void writeTo(final BaseStream baseStream) throws IOException {
        if (baseStream == null) {
            throw new ArgumentNullException("stream");
        }
        // Introducer 0x21, label 0xF9 and block size 4, then the four data bytes and the 0 block
        // terminator.
        baseStream.writeByte((byte)33);
        baseStream.writeByte((byte)(-7));
        baseStream.writeByte((byte)4);
        baseStream.writeByte(this.packedFields);
        final byte[] delayBytes = NumberParser.toUInt16Bytes(this.delayTime);
        baseStream.write(delayBytes, 0, ManagedArray.wrapArray(delayBytes).getTotalLength());
        baseStream.writeByte(this.transparentIndex);
        baseStream.writeByte((byte)0);
    }
}
