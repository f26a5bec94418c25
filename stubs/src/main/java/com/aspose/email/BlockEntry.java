/* Stand-in for com.aspose.email.BlockEntry (email library internal): a leaf entry of the Outlook
   data file's block B-tree: the block reference (id and file offset), the block's byte count and its reference count.
   Read from and written to a B-tree page by PstFile (24 bytes in the Unicode format, 12 in the ANSI format). */
package com.aspose.email;

import com.aspose.email.ms.System.BitConverter;

class BlockEntry implements SlotHolder
{
    private BlockEntry2 info;
    private int size;
    private int refCount;
    private final int formatType;  // 0 Unicode, 1 ANSI

    /** From the raw bytes of a B-tree page entry; formatType 0 is the Unicode layout, 1 the ANSI layout. */
    public BlockEntry(byte[] raw, int formatType)
    {
        this.formatType = formatType;
        if (formatType == 0)
        {
            info = new BlockEntry2(BitConverter.readInt64(raw, 0), BitConverter.readInt64(raw, 8), formatType);
            size = BitConverter.readUInt16(raw, 16) & 0xFFFF;
            refCount = BitConverter.readUInt16(raw, 18) & 0xFFFF;
        }
        else
        {
            info = new BlockEntry2(BitConverter.readUInt32(raw, 0) & 0xFFFFFFFFL, BitConverter.readUInt32(raw, 4) & 0xFFFFFFFFL, formatType);
            size = BitConverter.readUInt16(raw, 8) & 0xFFFF;
            refCount = BitConverter.readUInt16(raw, 10) & 0xFFFF;
        }
    }

    public BlockEntry(BlockEntry2 reference, int size, int refCount)
    {
        this.info = reference;
        this.size = size;
        this.refCount = refCount;
        this.formatType = 0;
    }

    /** The block reference: its id (getNode) and file offset (getIndex). */
    public BlockEntry2 getInfo()
    {
        return info;
    }

    public BlockEntry2 getReference()
    {
        return info;
    }

    public BlockEntry2 getSegment()
    {
        return info;
    }

    public int getSize()
    {
        return size;
    }

    public int getRefCount()
    {
        return refCount;
    }

    public void setRefCount(int value)
    {
        refCount = value;
    }

    // Callers pass this on as the reference count of a replacement entry.
    public int getOffset()
    {
        return refCount;
    }

    public int getSlot()
    {
        return 2;
    }

    public long getValue()
    {
        return info.getNode().getOffset();
    }

    public void setValue(long value)
    {
        info.setNode(new BlockPointer(value, formatType));
    }
}
