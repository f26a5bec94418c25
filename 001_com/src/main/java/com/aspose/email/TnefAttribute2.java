/*
 * Holds one TNEF attribute: a level, a 32-bit id, the data, its length and a 16-bit checksum. The
 * reading constructor consumes these fields from a BinaryReader in the same order writeTo emits
 * them. The other constructor checks the id and level against TnefPropertyId and
 * TnefAttributeLevel, and setAttrData derives the length and checksum from the data.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.InvalidEnumArgumentException;
import com.aspose.email.ms.System.IO.BinaryReader;
import com.aspose.email.ms.System.IO.BinaryWriter;
import com.aspose.email.ms.java.JavaEnums;

import java.io.ByteArrayOutputStream;

final class TnefAttribute2 
{
	public TnefAttribute2(BinaryReader binaryReader) 
	{
		if (binaryReader == null)
		{
			throw new IllegalArgumentException("reader");
		}

		// The masks keep the unsigned byte and the 32-bit id from being sign-extended.
		this.level = binaryReader.readByte() & 0xFF;
		this.attrId = (int)(binaryReader.readUInt32() & 0xFFFFFFFFL);
		this.dataLength = binaryReader.readInt32();
		this.attrData = readData(binaryReader, this.dataLength);
		// The checksum is stored as read, not recomputed from the data.
		this.checksum = binaryReader.readUInt16();
	}

	private static final int READ_CHUNK_SIZE = 8192;

	private static byte[] readData(BinaryReader reader, int length)
	{
		if (length < 0)
		{
			throw new IllegalArgumentException("dataLength");
		}
		// Reads in chunks of at most 8192 bytes, so a large declared length does not allocate its
		// full size before the data arrives; a null or empty chunk ends the loop and leaves the
		// array shorter than length.
		ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.min(length, READ_CHUNK_SIZE));
		int remaining = length;
		while (remaining > 0)
		{
			byte[] chunk = reader.readBytes(Math.min(remaining, READ_CHUNK_SIZE));
			if (chunk == null || chunk.length == 0)
			{
				break;
			}
			buffer.write(chunk, 0, chunk.length);
			remaining -= chunk.length;
		}
		return buffer.toByteArray();
	}
	
	public TnefAttribute2(int attrId, int level, byte[] data) 
	{
		if (data == null)
		{
			throw new IllegalArgumentException("data");
		}
		if (!JavaEnums.isDefined(TnefPropertyId.class, attrId))
			throw new InvalidEnumArgumentException("Unexpected enum value");
		if (!JavaEnums.isDefined(TnefAttributeLevel.class, level))
			throw new InvalidEnumArgumentException("Unexpected enum value");

		this.attrId = attrId;
		this.level = level;
		setAttrData(data);
	}

	private int attrId;
	public final int getAttrId() 
	{
		return this.attrId;
	}

	private byte[] attrData;
	public final byte[] getAttrData() 
	{
		return attrData;
	}

	// must be TnefAttributeLevel
	private int level;
	public final int getLevel() 
	{
		return this.level;
	}

	
	public final void setAttrData(byte[] value) 
	{
		if (value == null)
		{
			throw new IllegalArgumentException("attrData");
		}
		this.attrData = value;
		this.dataLength = attrData.length;
		// The checksum is the sum of the unsigned byte values modulo 65536; for example, bytes
		// 0xFF and 0x02 give 257.
		long sum = 0;
		for (byte d : attrData)
		{
			sum += d & 0xFF;
		}

		this.checksum = (int)(sum % 65536);
	}	

	public final void writeTo(BinaryWriter writer) 
	{
		if (writer == null)
		{
			throw new IllegalArgumentException("writer");
		}
		writer.writeByte((byte)this.level);
		writer.writeLowInt32((long)this.attrId);
		writer.writeInt32(this.dataLength);
		writer.writeBytes(this.attrData);
		writer.writeCompactInt(checksum);
	}

	private int dataLength;
	private int checksum;
}
