/*
 * Holds a GIF graphic control extension: a delay time, a transparent color index and a flags byte.
 * In the flags, bit 0 marks transparency, bit 1 user input and bits 2-4 the disposal method.
 * Setters call setModified only when a value actually changes, and writeTo emits the extension in
 * a fixed byte order.
 */
package com.aspose.ms.imagecodecs.gif.blocks;

import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.runtime.arrays.ArgumentNullException;
import com.aspose.slides.runtime.arrays.ArgumentOutOfRangeException;
import com.aspose.slides.arrays.ByteArrayConverter;
import com.aspose.slides.streams.Stream;

import java.io.IOException;

/**
 The graphic control extension contains parameters used when processing a graphic rendering
 block.
 */
public class GraphicControlExtension extends GifBlock {
    static final int BLOCK_SIZE_FIELD = 8;
    /**
     * Label byte that follows the 0x21 extension introducer in writeTo.
     */
    static final byte GRAPHIC_CONTROL_LABEL = (byte) 0xF9;
    /**
     * Size of the data written after it: the flags, two delay bytes and the transparent index.
     */
    static final byte BLOCK_SIZE = 0x04;

    private int delayTime; // unsigned
    private byte packedFlags; // unsigned
    private byte transparentColorIndex; // unsigned

    /**
     * Leaves every field at zero.
     */
    public GraphicControlExtension() {
    }

    public GraphicControlExtension(byte packedFlags,
                                   int delayTime,
                                   byte transparentColorIndex) {
        this.packedFlags = packedFlags;
        this.delayTime = delayTime;
        this.transparentColorIndex = transparentColorIndex;
    }

    public GraphicControlExtension(int delayTime, boolean hasTransparentColor,
                                   byte transparentColorIndex, boolean allowUserInput, int disposalMethod) {
        packedFlags = computePackedFlags(hasTransparentColor, allowUserInput, disposalMethod);
        this.delayTime = delayTime;
        this.transparentColorIndex = transparentColorIndex;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int value) {
        if (delayTime != value) {
            delayTime = value;
            setModified(true);
        }
    }

    public byte getPackedFlags() {
        return packedFlags;
    }

    public void setPackedFlags(byte value) {
        if (packedFlags != value) {
            packedFlags = value;
            setModified(true);
        }
    }

    public byte getTransparentColorIndex() {
        return transparentColorIndex;
    }

    public void setTransparentColorIndex(byte value) {
        if (value != transparentColorIndex) {
            transparentColorIndex = value;
            setModified(true);
        }
    }

    public int getDisposalMethod() {
        return (packedFlags & 0xFF & 0x1C) >> 2;
    }

    public void setDisposalMethod(int value) {
        // The int is cast to a byte first, so only its low 8 bits are range-checked; -1 becomes
        // 255 and throws.
        byte byteValue = (byte) value;
        if ((byteValue & 0xFF) > 7) {
            throw new ArgumentOutOfRangeException("value",
                    "The value must be between 0 and 7");
        }

        // 0xE3 clears bits 2-4 and keeps the rest; for example value 3 over flags 0x01 gives 0x0D.
        byte newValue = (byte) ((packedFlags & 0xE3) | (byte) ((byteValue & 0xFF) << 2));

        if (packedFlags != newValue) {
            packedFlags = newValue;
            setModified(true);
        }
    }

    public boolean isUserInputEnabled() {
        return (packedFlags & 0xFF & 0x02) > 0;
    }

    public void setUserInputEnabled(boolean value) {
        // 0xFD clears only bit 1.
        byte newValue = value ? (byte) (packedFlags | 0x2) : (byte) (packedFlags & 0xFD);
        if (packedFlags != newValue) {
            packedFlags = newValue;
            setModified(true);
        }
    }

    public boolean hasTransparentColor() {
        return (packedFlags & 0xFF & 0x01) > 0;
    }

    public void setTransparentColor(boolean value) {
        // 0xFE clears only bit 0.
        byte newValue = value ? (byte) (packedFlags | 0x1) : (byte) (packedFlags & 0xFE);
        if (packedFlags != newValue) {
            packedFlags = newValue;
            setModified(true);
        }
    }

    public static byte computePackedFlags(boolean hasTransparentColor, boolean allowUserInput,
                                          int disposalMethod) {
        byte packedFlags = 0;
        if (hasTransparentColor) {
            packedFlags = 0x01;
        }

        if (allowUserInput) {
            packedFlags = (byte) (packedFlags | 0x02);
        }

        // Same byte-cast check as setDisposalMethod; for example disposal 2 with transparency
        // gives 0x09.
        byte value = (byte) disposalMethod;
        if ((value & 0xFF) > 7) {
            throw new ArgumentOutOfRangeException("disposalMethod",
                    "The disposal method value is not supported.");
        }

        packedFlags = (byte) (packedFlags | ((value & 0xFF) << 2));
        return packedFlags;
    }

    public void writeTo(Stream stream) throws IOException {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        // Writes the extension introducer, label, block size, flags, delay and transparent index,
        // then a zero byte that ends the sub-block sequence.
        stream.writeByte((byte) 0x21);
        stream.writeByte(GRAPHIC_CONTROL_LABEL);
        stream.writeByte(BLOCK_SIZE);
        stream.writeByte(packedFlags);

        byte[] delay = ByteArrayConverter.getUInt16Bytes(delayTime);
        stream.write(delay, 0, AbstractArray.wrap(delay).getLength());

        stream.writeByte(transparentColorIndex);
        stream.writeByte((byte) 0x00);
    }
}
