/*
 * Reads and writes one fixed-layout picture record: two single bytes, a 16-byte data block, a
 * 16-bit size, three 32-bit ints and four more single bytes. writeTo emits the fields in exactly
 * the order readFrom consumes them.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.ComparerException;
import com.aspose.slides.streams.BinaryWriter;
import com.aspose.slides.streams.StreamReader;

class BlipAtom {
	int blipType;
	int blipFlags;
	byte[] pictureData;
	int dataSize;
	int uidPrimary;
	int uidSecondary;
	int refCount;
	int brightness;
	int nameLength;
	int contrast;
	int transparency;
	
	final static int HEADER_SIZE = 36;	// size in bytes of the fixed fields

	void readFrom(StreamReader reader)
	{
		// Masking with 0xff keeps each single byte unsigned, in the range 0 to 255.
		blipType = reader.readByte() & 0xff;
		blipFlags = reader.readByte() & 0xff;

		pictureData = reader.readBytes(16);

		dataSize = reader.readUInt16();

		uidPrimary = reader.readInt32();
		uidSecondary = reader.readInt32();

		refCount = reader.readInt32();

		brightness = reader.readByte() & 0xff;
		nameLength = reader.readByte() & 0xff;
		contrast = reader.readByte() & 0xff;

		transparency = reader.readByte() & 0xff;

		// A non-zero name length aborts the read with an exception.
		if (nameLength > 0)
			throw new ComparerException("Found a BLIP with a name and this is not yet supported.");

	}
	
	void writeTo(BinaryWriter writer)
	{
		writer.writeByte((byte)blipType);
		writer.writeByte((byte)blipFlags);

		writer.writeBytes(pictureData);

		writer.writeShort((short)dataSize);

		writer.writeInt(uidPrimary);
		writer.writeInt(uidSecondary);

		writer.writeInt(refCount);

		writer.writeByte((byte)brightness);
		writer.writeByte((byte)nameLength);

		writer.writeByte((byte)contrast);

		writer.writeByte((byte)transparency);
	}


	int getSize()
	{
		// Two single bytes, plus the block, plus 18 bytes (16-bit size, three ints, four bytes);
		// with a 16-byte block that is 2 + 16 + 18 = 36, equal to HEADER_SIZE.
		return 2 + pictureData.length + 18;
	}
}
