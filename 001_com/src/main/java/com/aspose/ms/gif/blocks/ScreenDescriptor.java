/*
 * Holds the GIF header signature and version plus the logical screen descriptor fields, and writes
 * them as the stream's opening bytes. The packed byte carries the global color table flag, color
 * resolution, sort flag and table size. GifImage edits that byte directly, and the static builder
 * composes it from separate values.
 */
package com.aspose.ms.gif.blocks;

import com.aspose.ms.System.ArgumentNullException;
import com.aspose.ms.System.ArgumentOutOfRangeException;
import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.codec.OffsetStream;

import aspose.pcl.render.NumberParser;

public final class ScreenDescriptor
{
    public int width;
    public int height;
    /**
     * Bit 7 marks a global table, bits 4-6 hold the color resolution, bit 3 the sort flag and bits
     * 0-2 the table size exponent.
     */
    byte packedFlags;
    public byte backgroundColorIndex;
    public byte pixelAspectRatio;
    private final byte[] signature;
    private final byte[] version;

    public ScreenDescriptor(final int n, final int n2, final byte b, final byte b2, final byte b3) {
        // "GIF89a"
        this(new byte[] { 71, 73, 70, 56, 57, 97 }, n, n2, b, b2, b3);
    }

    public ScreenDescriptor(final byte[] array, final int width, final int height, final byte packedFlags, final byte backgroundColorIndex, final byte pixelAspectRatio) {
        if (array == null) {
            throw new ArgumentNullException("formatVersion");
        }
        // The six bytes split into a three-byte signature and a three-byte version.
        if (ManagedArray.wrapArray((Object)array).getTotalLength() != 6) {
            throw new ArgumentOutOfRangeException("formatVersion", "Expected exactly 6 bytes.");
        }
        this.signature = new byte[3];
        this.version = new byte[3];
        ManagedArray.copy(ManagedArray.wrapArray((Object)array), ManagedArray.wrapArray((Object)this.signature), 3);
        ManagedArray.copyRange(ManagedArray.wrapArray((Object)array), 3, ManagedArray.wrapArray((Object)this.version), 0, 3);
        this.width = width;
        this.height = height;
        this.packedFlags = packedFlags;
        this.backgroundColorIndex = backgroundColorIndex;
        this.pixelAspectRatio = pixelAspectRatio;
    }

    public final boolean hasGlobalColorTable() {
        return (this.packedFlags & 0xFF & 0x80) != 0x0;
    }

    public final byte colorResolution() {
        return (byte)((this.packedFlags & 0xFF & 0x70) >> 4);
    }

    public final int globalColorTableSize() {
        // The stored bits are log2(size) - 1, so 0 means 2 entries and 7 means 256.
        return 2 << (this.packedFlags & 0xFF & 0x7);
    }

    public static byte buildPackedFlags(int n, final boolean b, final boolean b2, final byte b3) {
        int n2 = 0;
        // Derives the size bits; for example n = 256 gives 7 and n = 2 gives 0.
        while (n > 3) {
            n >>= 1;
            ++n2;
        }
        byte packedFlags = (byte)n2;
        if ((b3 & 0xFF) > 7) {
            throw new ArgumentOutOfRangeException("colorResolution", "The color resolution must be in 0-7 range.");
        }
        packedFlags |= (byte)((b3 & 0xFF) << 4);
        if (b) {
            // For n = 256, resolution 7 and only the global flag, the result is 0x07 | 0x70 | 0x80
            // = 0xF7.
            packedFlags |= -128;
        }
        if (b2) {
            packedFlags |= 0x08;
        }
        return packedFlags;
    }

    public final void writeTo(final OffsetStream offsetStream) {
        if (offsetStream == null) {
            throw new ArgumentNullException("stream");
        }
        // Seeks to position 0 first, so the header lands at the start of the stream whatever was
        // written before.
        offsetStream.setPosition(0L);
        offsetStream.write(this.signature);
        offsetStream.write(this.version);
        offsetStream.write(NumberParser.toUInt16Bytes(this.width));
        offsetStream.write(NumberParser.toUInt16Bytes(this.height));
        offsetStream.writeByte(this.packedFlags);
        offsetStream.writeByte(this.backgroundColorIndex);
        offsetStream.writeByte(this.pixelAspectRatio);
    }
}
