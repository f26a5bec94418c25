/*
 * Reads and writes a property set stream: a fixed header, a format GUID, a table of section GUIDs
 * with offsets, and one PropertySet per section. The reading constructor parses the whole table
 * first, then seeks to each offset to build the sections. save writes the header and table while
 * it collects the serialized sections in a separate buffer, then appends that buffer right after
 * the table.
 */
package com.aspose.slides.encoding.ole.properties;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.encoding.CommonUtil;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.Guid;
import com.aspose.slides.streams.ByteBuffer2;
import com.aspose.slides.streams.BinaryWriter;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.streams.StreamReader;
import com.aspose.slides.arrays.system.text.RoundingMode;

public class PropertySetStream
{
    private Guid formatId;
    private final ArrayList sections;
    /**
     * Bytes per section table entry: a 16-byte GUID plus a 4-byte offset, as read in the
     * constructor and counted in save.
     */
    private static final int ENTRY_SIZE = 20;
    
    public PropertySetStream()
    {
        formatId = Guid.EMPTY.copy();
        sections = new ArrayList();
    }
    
    public PropertySetStream(Stream stream)
    {
        formatId = Guid.EMPTY.copy();
        sections = new ArrayList();
        stream.setPosition(0L);
        final StreamReader reader = new StreamReader(stream, RoundingMode.getUnicode());
        reader.readUInt16();
        // the second 16-bit header field must be zero
        if ((reader.readUInt16() & 0xFFFF) != 0)
        {
            throw new UnsupportedOperationException("Cannot read property set in this format.");
        }
        // This 32-bit field is read only to move past it, and save writes a fixed value in its
        // place.
        reader.readUInt32();
        formatId = new Guid(reader.readBytes(16));
        int sectionCount = reader.readInt32();
        // A negative or out-of-range section count is treated as zero, which gives a stream with
        // no sections.
        if (sectionCount < 0 || !CommonUtil.isWithinRange(reader, sectionCount))
        {
            sectionCount = 0;
        }
        final Guid[] sectionIds = (Guid[])AbstractArray.unwrap(AbstractArray.createInstance(ClassUtil.typeOf(Guid.class), sectionCount));
        final int[] sectionOffsets = new int[sectionCount];
        for (int i = 0; i < sectionCount; i++)
        {
            sectionIds[i] = new Guid(reader.readBytes(16));
            sectionOffsets[i] = reader.readInt32();
        }
        for (int i = 0; i < sectionCount; i++)
        {
            // Section offsets are absolute stream positions, and each PropertySet then resolves
            // its own directory offsets relative to that position.
            reader.getBaseStream().setPosition(sectionOffsets[i]);
            sections.addItem(new PropertySet(sectionIds[i].copy(), reader));
        }
    }
    
    public void save(Stream stream)
    {
        final BinaryWriter writer = new BinaryWriter(stream, RoundingMode.getUnicode());
        writer.writeUInt16(65534);
        writer.writeUInt16(0);
        writer.writeInt32(131333L);
        writer.writeBytes(formatId.toByteArray());
        writer.writeInt(sections.size());
        // Sections start right after the table: the header written so far plus 20 bytes per
        // section. Writing from position 0 with two sections gives 28 + 40 = 68, so the first
        // section sits at 68 and the second at 68 plus the first section's length.
        final int headerSize = (int)stream.getPosition() + 20 * sections.size();
        final ByteBuffer2 sectionbuffer = new ByteBuffer2();
        for (int i = 0; i < sections.size(); i++)
        {
            final PropertySet ps = (PropertySet)sections.get_Item(i);
            writer.writeBytes(ps.getFormatId().toByteArray());
            // The offset is taken before this section's bytes are appended, so it points at the
            // place where the section begins.
            writer.writeInt(headerSize + (int)sectionbuffer.getLength());
            final byte[] prop = ps.toBytes();
            sectionbuffer.write(prop, 0, AbstractArray.wrap(prop).getLength());
        }
        stream.write(sectionbuffer.getBuffer(), 0, (int)sectionbuffer.getLength());
    }
    
    public ArrayList getSections()
    {
        return sections;
    }
}
