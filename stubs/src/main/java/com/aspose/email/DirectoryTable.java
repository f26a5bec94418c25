/* Stand-in for com.aspose.email.DirectoryTable (email library internal): a subnode table block of
   an Outlook data file (block type 2, level 0): a list of DirectoryItem entries (node id, data block, subnode block).
   Read by PstFile.readTableBlock and written by PstFile.writeItem; serialize gives the block bytes. Changing data through
   the table (createRecord and the like) belongs to the data blocks, not to this table, and is refused. */
package com.aspose.email;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

class DirectoryTable implements RecordStreamWriter
{
    private byte type = 2;
    private byte level;
    private int count;
    private final List<DirectoryItem> items;
    private byte[] data;
    private BlockInfo handle;

    public DirectoryTable()
    {
        this(new ArrayList<DirectoryItem>());
    }

    public DirectoryTable(List<DirectoryItem> items)
    {
        this.items = items;
        this.count = items.size();
    }

    public void setType(byte value)
    {
        type = value;
    }

    public void setLevel(byte value)
    {
        level = value;
    }

    public int getCount()
    {
        return count;
    }

    public void setCount(int value)
    {
        count = value;
    }

    public List<DirectoryItem> getItems()
    {
        return items;
    }

    public List<DirectoryItem> getEntries()
    {
        return items;
    }

    public void addItem(DirectoryItem item)
    {
        items.add(item);
    }

    public void add(DirectoryItem item)
    {
        items.add(item);
    }

    /** The number of entries, as written in the block header. */
    public int getDataLength()
    {
        return items.size();
    }

    /** The byte length of the block content in the Unicode layout: an 8-byte header and 24 bytes an entry. */
    public int getFlags()
    {
        return 8 + 24 * items.size();
    }

    public int getCapacity()
    {
        return 3;
    }

    public BlockInfo getHandle()
    {
        return handle;
    }

    public void setHandle(BlockInfo value)
    {
        handle = value;
    }

    public byte[] getBytes()
    {
        return data;
    }

    public void setData(byte[] value)
    {
        data = value;
    }

    /** The block content: type, level, entry count, then the entries (24 bytes each in format 0, 12 in format 1). */
    public byte[] serialize(int formatType)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(type);
        out.write(level);
        writeLE(out, items.size(), 2);
        if (formatType == 0)
            writeLE(out, 0, 4);
        for (DirectoryItem item : items)
        {
            int width = formatType == 0 ? 8 : 4;
            writeLE(out, item.getNodeId().getTag() & 0xFFFFFFFFL, width);
            writeLE(out, item.getDataBlock().getRawValue(), width);
            writeLE(out, item.getChildBlock().getRawValue(), width);
        }
        if (formatType != 0)
            writeLE(out, 0, 4);
        return out.toByteArray();
    }

    private static void writeLE(ByteArrayOutputStream out, long value, int width)
    {
        for (int i = 0; i < width; i++)
            out.write((int) (value >>> (8 * i)) & 0xFF);
    }

    public BlockEntry2 createRecord(PropertyTag propertyTag, BlockPointer blockPointer, byte[] blockData, PstFile pst)
    {
        throw new UnsupportedOperationException("A subnode table holds no data to change.");
    }

    public BlockEntry2 createSegment(PropertyTag propertyTag, byte[] blockData, PstFile pst)
    {
        throw new UnsupportedOperationException("A subnode table holds no data to change.");
    }

    public BlockEntry2 writeSegment(PropertyTag propertyTag, byte[] blockData, PstFile pst)
    {
        throw new UnsupportedOperationException("A subnode table holds no data to change.");
    }

    public BlockEntry2 createRange(int offset, int length, PstFile pst)
    {
        throw new UnsupportedOperationException("A subnode table holds no data to change.");
    }

    /** Frees this block and, when it was released, the data and subnode blocks of its entries. */
    public void releaseContext(PstFile pst)
    {
        if (pst.freeBlock(pst.findBbtEntry(handle.getPointer()), handle.getSize(), data != null ? data.length : 0))
        {
            for (DirectoryItem item : items)
            {
                pst.deleteItem(item.getDataBlock());
                if (item.getChildBlock().getOffset() != 0)
                    pst.deleteItem(item.getChildBlock());
            }
        }
    }
}
