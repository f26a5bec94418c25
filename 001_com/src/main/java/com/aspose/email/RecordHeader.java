package com.aspose.email;

import com.aspose.email.ms.System.ArrayCopy;
import com.aspose.email.ms.System.BitConverter;

class RecordHeader {
    private long time;
    private byte level;
    private byte minor;
    private byte major;
    public RecordHeader(long time, byte level, byte minor, byte major)
    {
        this.time = time;
        this.level = level;
        this.minor = minor;
        this.major = major;
    }
    public RecordHeader(byte[] data)
    {
        // Reads the layout toBytes writes: byte 1 is major, byte 2 minor, byte 3 level and bytes
        // 4-7 the unsigned 32-bit time. Byte 0 is never read or checked. data needs at least 8
        // bytes.
        this(BitConverter.readUInt32(data, 4), data[3], data[2], data[1]);
    }
    public BlockIndex getTime()
    {
        return new BlockIndex(time);
    }
    public byte getLevel()
    {
        return level;
    }
    public byte getMinor()
    {
        return minor;
    }
    public byte getMajor()
    {
        return major;
    }
    public void setTime(BlockIndex value)
    {
        time = value.getKey();
    }
    public void incrementLevel()
    {
        level++;
    }
    public byte[] toBytes()
    {
        byte[] data = new byte[8];
        data[0] = (byte)0xb5;
        data[1] = major;
        data[2] = minor;
        data[3] = level;
        // Only four bytes of time are stored, so the time must fit in an unsigned 32-bit value to
        // read back unchanged.
        byte[] timeBytes = BitConverter.getBytesUInt32(time);
        ArrayCopy.copy(timeBytes, 0, data, 4, 4);
        return data;
    }

    // The names BTree, BlockReader, BlockChanges and PropertyStream use: the key and value widths (major, minor) and
    // the root block of the tree (time).
    public int getKeySize() {
        return major;
    }

    public int getValueSize() {
        return minor;
    }

    public BlockIndex getRoot() {
        return getTime();
    }

    public BlockIndex getRootIndex() {
        return getTime();
    }

    public BlockIndex getRootKey() {
        return getTime();
    }

    public void setRootIndex(BlockIndex a0) {
        setTime(a0);
    }

    // Called by BlockChanges.writeRecipients before it writes an index page above the leaves; plain.
    public void clearBuffer() {
    }
}
