/* Stand-in for com.aspose.email.DirectoryEntryList (email library internal): the directory of an
   OLE compound file being written: its entries in order, serialized as 128-byte directory entries. The nested
   DirectoryEntry is the compound-file directory entry CompoundFileWriter2 builds (it imports it by that name). */
package com.aspose.email;

import com.aspose.email.ms.System.Guid;
import com.aspose.email.ms.System.IO.Stream;
import com.aspose.email.private_.encoding.CodePage;

import java.util.ArrayList;
import java.util.List;

class DirectoryEntryList
{
    private final List<DirectoryEntry> entries = new ArrayList<DirectoryEntry>();

    /** One directory entry: a storage (type 1), a stream (type 2) or the root storage (type 5). */
    static final class DirectoryEntry
    {
        private static final int NONE = -1;

        final String name;
        final int type;
        final Guid classId;
        int leftSibling = NONE;
        int rightSibling = NONE;
        int childId = NONE;
        long startSector;
        long streamSize;

        /** A storage, or the root storage. */
        DirectoryEntry(String name, boolean isRoot, Guid classId)
        {
            this.name = name;
            this.type = isRoot ? 5 : 1;
            this.classId = classId;
            this.startSector = isRoot ? CompoundFileHeader.END_OF_CHAIN : 0;
        }

        /** A stream starting at the given sector (mini sector for short streams). */
        DirectoryEntry(String name, int type, long startSector)
        {
            this.name = name;
            this.type = type;
            this.classId = new Guid();
            this.startSector = startSector;
        }

        void writeTo(Stream out)
        {
            byte[] b = new byte[128];
            byte[] n = CodePage.UTF16LE.getBytes(name.length() > 31 ? name.substring(0, 31) : name);
            System.arraycopy(n, 0, b, 0, n.length);
            putUInt16(b, 64, n.length + 2);
            b[66] = (byte) type;
            b[67] = 1; // black
            putUInt32(b, 68, leftSibling);
            putUInt32(b, 72, rightSibling);
            putUInt32(b, 76, childId);
            System.arraycopy(classId.toByteArray(), 0, b, 80, 16);
            putUInt32(b, 116, startSector);
            putUInt32(b, 120, streamSize);
            out.write(b, 0, b.length);
        }

        private static void putUInt16(byte[] b, int at, int v)
        {
            b[at] = (byte) v;
            b[at + 1] = (byte) (v >>> 8);
        }

        private static void putUInt32(byte[] b, int at, long v)
        {
            for (int i = 0; i < 4; i++)
                b[at + i] = (byte) (v >>> (8 * i));
        }
    }

    void add(DirectoryEntry entry)
    {
        entries.add(entry);
    }

    DirectoryEntry getEntry(int index)
    {
        return entries.get(index);
    }

    int size()
    {
        return entries.size();
    }

    /** The entries as directory sectors (unused slots of the last sector are empty entries). */
    Stream toBytes()
    {
        Stream out = new Stream();
        for (DirectoryEntry e : entries)
            e.writeTo(out);
        int slots = entries.size();
        while (slots % 4 != 0)
        {
            DirectoryEntry empty = new DirectoryEntry("", 0, 0);
            byte[] b = new byte[128];
            for (int i = 68; i < 80; i++)
                b[i] = (byte) 0xFF;
            out.write(b, 0, b.length);
            slots++;
        }
        out.setPosition(0);
        return out;
    }
}
