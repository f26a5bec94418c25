/*
 * Reads and writes a property-set stream made of a fixed header followed by one or two PropertySet
 * sections. The constructor reads the header fields in file order and parses each section from its
 * offset. toBytes recomputes both offsets from the header size and the first section's length
 * rather than reusing the offsets that were read. getOrCreateSecondSection adds a second section,
 * which toBytes needs whenever the count is 2.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.Guid;
import com.aspose.slides.streams.BinaryWriter;
import com.aspose.slides.streams.ByteBuffer2;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.streams.StreamReader;

class SummaryInfoStream
{
	private int byteOrder = 0xfffe;
	private int formatVersion;
		    private long systemIdentifier;
		    private Guid classId = new Guid();
		    private long sectionCount;
		    private Guid firstFormatId = new Guid();
		    private Guid secondFormatId = new Guid();
		    private PropertySet firstSection;
		    private PropertySet secondSection;

		    static final Guid firstKnownFormatId = new Guid("F29F85E0-4FF9-1068-AB91-08002B27B3D9");
		    static final Guid secondKnownFormatId = new Guid("D5CDD502-2E9C-101B-9397-08002B2CF9AE");

	public SummaryInfoStream(Stream stream)
	{
        StreamReader reader = new StreamReader(stream);

		byteOrder = reader.readUInt16();
		formatVersion = reader.readUInt16();
		systemIdentifier = reader.readUInt32();
		classId = new Guid(reader.readBytes(16));
		sectionCount = reader.readUInt32();
		firstFormatId = new Guid(reader.readBytes(16));

        long firstSectionOffset = reader.readUInt32();
        long secondSectionOffset = 0;

		// A second format id and offset follow only when the count is exactly 2; any other count
		// reads only the first section.
		if (((sectionCount & 0x00000000FFFFFFFFL) == 2))
		{
			secondFormatId = new Guid(reader.readBytes(16));
			secondSectionOffset = reader.readUInt32();
		}
		firstSection = new PropertySet(stream, firstSectionOffset, 0);
		if (((sectionCount & 0x00000000FFFFFFFFL) == 2))
		{
			// A second section that fails to parse is dropped and the count lowered to 1, so the
			// stream still loads and is later written with one section.
			try
			{
				secondSection = new PropertySet(stream, secondSectionOffset, 1);
			}
			catch (PptReadException e)
			{
				ResourceUtil.ignoreException(e);
				secondSection = null;
				sectionCount = 1;
			}
		}
	}

	byte[] toBytes()
	{   
		ByteBuffer2 buffer = new ByteBuffer2();
		BinaryWriter writer = new BinaryWriter(buffer);
		writer.writeShort(byteOrder);
		writer.writeShort(formatVersion);
		writer.writeInt32(systemIdentifier);

		writer.writeBytes(classId.toBytes());

		writer.writeInt32(sectionCount);
		writer.writeBytes(firstFormatId.toBytes());

		// The header written so far is 44 bytes, so the first section starts at 48. It starts at
		// 68 when a second 16-byte id and a 4-byte offset come first.
		long firstSectionOffset = (buffer.getPosition() & 0x00000000FFFFFFFFL) + 4;
			if (((sectionCount & 0x00000000FFFFFFFFL) == 2))
			{
				firstSectionOffset = (firstSectionOffset & 0x00000000FFFFFFFFL) + 20;
			}

		writer.writeInt32(firstSectionOffset);
		byte[] firstSectionBytes = firstSection.toBytes();
		if ((sectionCount & 0x00000000FFFFFFFFL) == 2)
		{
			writer.writeBytes(secondFormatId.toBytes());
			// The second section is placed directly after the first.
			writer.writeInt32((firstSectionOffset & 0x00000000FFFFFFFFL) + (firstSectionBytes.length & 0x00000000FFFFFFFFL));
		}
		writer.writeBytes(firstSectionBytes);

			if ((sectionCount & 0x00000000FFFFFFFFL) == 2)
			{
				writer.writeBytes(secondSection.toBytes());
			}

		writer.close();
		return buffer.toByteArray();

	}

	static byte[] createEmptyBytes(Guid formatId)
	{
		ByteBuffer2 buffer = new ByteBuffer2();
        BinaryWriter writer = new BinaryWriter(buffer);
		writer.writeShort(0xfffe);
		writer.writeShort(0);
		writer.writeInt32(0x20106L);
		writer.writeBytes(Guid.EMPTY.toBytes());
		writer.writeInt32(1l);
		writer.writeBytes(formatId.toBytes());
		writer.writeInt32(buffer.getPosition() + 4);

		// Removing index 2 before index 0 keeps both indices valid, and leaves only the code page
		// property in the section.
		PropertySet propertySet = new PropertySet();
		propertySet.getProperties().removeAt(2);
		propertySet.getProperties().removeAt(0);

		writer.writeBytes(propertySet.toBytes());
		writer.close();
		return buffer.toByteArray();
	}

	PropertySet getOrCreateSecondSection()
	{
		if (secondSection != null)
		{
			return secondSection;
		}

		// Setting the count to 2 makes toBytes write a header entry for this new section, which
		// holds a dictionary, code page 1200 and a hyperlink entry.
		sectionCount = 2;
        secondFormatId = new Guid("{d5cdd505-2e9c-101b-9397-08002b2cf9ae}");
		secondSection = new PropertySet();
		return secondSection;
	}

	long getSectionCount()
	{
		return sectionCount;
	}

	void setSectionCount(long value)
	{
		sectionCount = value;
	}

	PropertySet getFirstSection()
	{
		return firstSection;
	}

	void setFirstSection(PropertySet value)
	{
		firstSection = value;
	}

	PropertySet getSecondSection()
	{
		return secondSection;
	}

	void setSecondSection(PropertySet value)
	{
		secondSection = value;
	}
}
