/*
 * Models the GIF header and logical screen descriptor: a 6-byte signature and version kept as two
 * 3-byte arrays, screen width and height, a packed flags byte, the background color index and the
 * pixel aspect ratio. readFrom parses these from the start of a SubStream and writeTo writes them
 * back there. Each setter changes a field and raises the modified flag only when the new value
 * differs, and writeTo clears the flag. isModified therefore tells whether the header changed
 * since it was last written. In the flags, bits 0-2 hold the global table size, bit 3 the sorted
 * flag, bits 4-6 the color resolution and bit 7 the global-table presence.
 */
package com.aspose.ms.imagecodecs.gif.blocks;

import com.aspose.ms.imagecodecs.lzw.SubStream;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.runtime.arrays.ArgumentNullException;
import com.aspose.slides.runtime.arrays.ArgumentOutOfRangeException;
import com.aspose.slides.arrays.ByteArrayConverter;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.arrays.system.text.RoundingMode;
import com.aspose.slides.compat.runtime.system.core.types.numerics.boxing.BitMath;

public class GifHeader {
    /**
     * Length of the signature and version together, as in GIF89a.
     */
    private static final int SIGNATURE_LENGTH = 6;
    /**
     * Bytes after the signature: width and height, then flags, background index and aspect ratio.
     */
    private static final int DESCRIPTOR_LENGTH = 7;

    private final byte[] signature;
    private final byte[] version;
    private int width; // unsigned
    private int height; // unsigned
    private byte packedFlags; // unsigned
    private byte backgroundColorIndex; // unsigned
    private byte aspectRatio; // unsigned
    /**
     * Set by any setter that changes a value and cleared by writeTo; the constructors leave it
     * false.
     */
    private boolean modified;

    public GifHeader(int width, int height, byte packedFlags,
                     byte backgroundColorIndex, byte aspectRatio) {
        // The short constructor uses GIF89a.
        this(new byte[]{'G', 'I', 'F', '8', '9', 'a'},
                width, height, packedFlags, backgroundColorIndex, aspectRatio);
    }

    public GifHeader(byte[] formatVersion, int width, int height, byte packedFlags,
                     byte backgroundColorIndex, byte aspectRatio) {
        if (formatVersion == null) {
            throw new ArgumentNullException("formatVersion");
        }

        if (AbstractArray.wrap(formatVersion).getLength() != SIGNATURE_LENGTH) {
            throw new ArgumentOutOfRangeException("formatVersion", "Expected exactly 6 bytes.");
        }

        // The six bytes are split: the first three become the signature, the last three the
        // version.
        signature = new byte[3];
        version = new byte[3];
        AbstractArray.copy(AbstractArray.wrap(formatVersion), AbstractArray.wrap(signature), 3);
        AbstractArray.copyRange(AbstractArray.wrap(formatVersion), 3, AbstractArray.wrap(version), 0, 3);

        this.width = width;
        this.height = height;
        this.packedFlags = packedFlags;
        this.backgroundColorIndex = backgroundColorIndex;
        this.aspectRatio = aspectRatio;
    }

    public boolean isModified() {
        return modified;
    }

    public byte getBackgroundColorIndex() {
        return backgroundColorIndex;
    }

    public void setBackgroundColorIndex(byte value) {
        if (value != backgroundColorIndex) {
            backgroundColorIndex = value;
            modified = true;
        }
    }

    public void setWidth(int value) {
        if (value != width) {
            width = value;
            modified = true;
        }
    }

    public void setGlobalColorTable(boolean value) {
        boolean oldValue = hasGlobalColorTable();
        if (value != oldValue) {
            if (value) {
                packedFlags = (byte) (packedFlags | 0x80);
            } else {
                // 0x7F clears only bit 7, so the table size and the other bits stay intact.
                packedFlags = (byte) (packedFlags & 0x7F);
            }
            modified = true;
        }
    }

    public static byte computeScreenFlags(int globalColorTableEntriesCount, boolean hasGlobalColorTable,
                                          boolean isSorted, byte colorResolution) {
        byte count = 0x00;
        int value = globalColorTableEntriesCount;
        // Halves the count until it is 3 or less; the step count gives the size bits, where size =
        // 2 << bits. For example 256 gives 7, 4 gives 1 and 2 gives 0. A count that is not a power
        // of two is not rejected: 100 gives 5, which means a 64-entry table.
        while (value > 3) {
            value = value >> 1;
            count++;
        }

        byte packedFlags = count;
        if (isSorted) {
            packedFlags = (byte) (packedFlags | 0x08);
        }

        // Values above 7 throw because they would spill into bit 7 after the shift by 4.
        if ((colorResolution & 0xFF) > 7) {
            throw new ArgumentOutOfRangeException("colorResolution",
                    "The color resolution must be in 0-7 range.");
        }

        packedFlags = (byte) (packedFlags | ((colorResolution & 0xFF) << 4));
        if (hasGlobalColorTable) {
            packedFlags = (byte) (packedFlags | (0x80));
        }

        return packedFlags;
    }

    public void writeTo(SubStream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        // Position 0 is forced so the header always lands at the start of the substream, whatever
        // was written before.
        stream.setPosition(0);
        stream.writeAll(signature);
        stream.writeAll(version);

        stream.writeAll(ByteArrayConverter.getUInt16Bytes(width));
        stream.writeAll(ByteArrayConverter.getUInt16Bytes(height));

        stream.writeByte(packedFlags);
        stream.writeByte(backgroundColorIndex);
        stream.writeByte(aspectRatio);

        // The flag is cleared only after every field has been written, so a failing write leaves
        // it set.
        modified = false;
    }

    public static GifHeader readFrom(SubStream stream, boolean isFallbackMode) {
        // Reading starts from the reset position, so readFrom parses the first bytes no matter
        // what was read earlier.
        stream.reset();
        GifHeader result = null;
        byte[] version = new byte[SIGNATURE_LENGTH];
        int bytesCopied = stream.readBytes(version);
        if (bytesCopied == AbstractArray.wrap(version).getLength()) {
            // Only GIF87a and GIF89a are accepted. Any other six bytes throw, unless fallback mode
            // is on, in which case null is returned.
            if (version[0] != 'G'
                    || version[1] != 'I'
                    || version[2] != 'F'
                    || version[3] != '8'
                    || (version[4] != '9' && version[4] != '7')
                    || version[5] != 'a') {
                if (!isFallbackMode) {
                    throw new IllegalStateException("The GIF version is not supported.");
                }
            } else {
                byte[] descriptor = new byte[DESCRIPTOR_LENGTH];
                bytesCopied = stream.readBytes(descriptor);
                if (bytesCopied == AbstractArray.wrap(descriptor).getLength()) {
                    // Width sits at offset 0, height at 2, then flags, background index and aspect
                    // ratio. The six signature bytes are passed to the constructor, which splits
                    // them again.
                    int width = ByteArrayConverter.readUInt16(descriptor, 0);
                    int height = ByteArrayConverter.readUInt16(descriptor, 2);
                    byte packedFlags = descriptor[4];
                    byte backgroundColorIndex = descriptor[5];
                    byte aspectRatio = descriptor[6];
                    result = new GifHeader(
                            version,
                            width,
                            height,
                            packedFlags,
                            backgroundColorIndex,
                            aspectRatio);
                } else if (!isFallbackMode) {
                    throw new IllegalStateException(
                            StringHelper.format(
                                    "Cannot deserialize dat from stream. There is not "
                                            + "enough bytes to read from. "
                                            + "Expected: {0} bytes but loaded: {1} bytes",
                                    new Object[]{BitMath.box(AbstractArray.wrap(descriptor).getLength()),
                                            BitMath.box(bytesCopied)}));
                }
            }
        } else if (!isFallbackMode) {
            throw new IllegalStateException(
                    StringHelper.format("Cannot deserialize data from stream. "
                                    + "There is not enough bytes to read from. "
                                    + "Expected: {0} bytes but loaded: {1} bytes",
                            new Object[]{BitMath.box(AbstractArray.wrap(version).getLength()),
                                    BitMath.box(bytesCopied)}));
        }

        // Null comes back only in fallback mode, when the signature is unknown or either read came
        // up short; callers must check for it.
        return result;
    }

    /**
     @return Indication that the GIF image contains global color table.
     */
    public boolean hasGlobalColorTable() {
        return (packedFlags & 0xFF & 0x80) != 0;
    }

    /**
     @param value
     Indication that the GIF color tables are sorted.
     */
    public void setSorted(boolean value) {
        boolean oldValue = isSorted();
        if (value != oldValue) {
            if (value) {
                packedFlags = (byte) (packedFlags | 0x08);
            } else {
                // 0xF7 clears only bit 3.
                packedFlags = (byte) (packedFlags & 0xF7);
            }
            modified = true;
        }
    }

    /**
     @return Indication that the GIF color tables are sorted.
     */
    public boolean isSorted() {
        return (packedFlags & 0xFF & 0x08) != 0;
    }

    /**
     @return Indicates the precision of color information available in the palette. Must be in 0-7 range.
     */
    public byte getColorResolution() {
        // Bits 4-6 shifted down give a value from 0 to 7.
        return (byte) ((packedFlags & 0xFF & 0x70) >> 4);
    }

    /**
     @param value
     Indicates the precision of color information available in the palette. Must be in 0-7 range.
     */
    public void setColorResolution(byte value) {
        if (value != getColorResolution()) {
            // Clears bits 4-6 and puts in the low three bits of the value, so for example 9 is
            // stored as 1.
            packedFlags = (byte) (packedFlags & 0x8F);
            packedFlags = (byte) (packedFlags | ((value & 0xFF & 0x07) << 4));
            modified = true;
        }
    }

    /**
     @return Global color table size. Must be power of 2 in 2-256 range.
     */
    public int getColorTableSize() {
        // Size bits 0..7 map to 2..256 entries: 0 gives 2, 3 gives 16, 7 gives 256.
        return 2 << (packedFlags & 0xFF & 0x07);
    }

    /**
     @param value
     Global color table size. Must be power of 2 in 2-256 range.
     */
    public void setColorTableSize(int value) {
        int oldValue = getColorTableSize();
        if (value != oldValue) {
            byte count = 0x00;
            int localValue = value;
            // Same halving as computeScreenFlags; for example 64 takes five steps and gives size
            // bits 5.
            while (localValue > 3) {
                localValue = localValue >> 1;
                count++;
            }

            // Only bits 0-2 are replaced; the other flags are kept.
            packedFlags = (byte) (packedFlags & 0xF8);
            packedFlags = (byte) (packedFlags | count);
            modified = true;
        }
    }

    /**
     The signature, must be "GIF".
     */
    public String getSignature() {
        // Decoded as ASCII from the first three bytes of the format version.
        return RoundingMode.getAscii().getString(signature, 0, AbstractArray.wrap(signature).getLength());
    }

    /**
     The version, must be "87a" or "89a".
     */
    public String getVersion() {
        return RoundingMode.getAscii().getString(version, 0, AbstractArray.wrap(version).getLength());
    }

    /**
     @return width in LSD block.
     */
    public int getWidth() {
        return width;
    }

    /**
     @param value
     height in LSD block.
     */
    public void setHeight(int value) {
        if (value != height) {
            height = value;
            modified = true;
        }
    }

    /**
     @return height in LSD block.
     */
    public int getHeight() {
        return height;
    }

    /**
     @param value
     Pixel aspect ratio.
     */
    public void setAspectRatio(byte value) {
        if (aspectRatio != value) {
            aspectRatio = value;
            modified = true;
        }
    }

    /**
     @return Pixel aspect ratio.
     */
    public byte getAspectRatio() {
        return aspectRatio;
    }
}
