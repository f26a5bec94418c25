package com.aspose.font;

import com.aspose.ms.System.InvalidEnumerationException;
import com.aspose.ms.System.ManagedArray;

/**
 * Parses the whole OS/2 table but keeps only version, panose, unicodeRange and fsSelection. All
 * other fields are read only to advance the position.
 */
final class OS2Table extends BinaryFontData
{
	public final void setFsSelection(short value)
	{
		// 62 is where the constructor reads fsSelection: 2 + 2 + 6 + 22 + 10 + 16 + 4 = 62. The
		// raw data and the field are updated together.
		writeIntShort(62, value);
		fsSelection = value;
	}

	public OS2Table(byte[] data)
	{
		super("OS/2", data);

		ByteReader reader = new ByteReader(data);

		version = reader.readUShort();
		reader.readShort();
		reader.readUShort();
		reader.readUShort();
		reader.readUShort();
		reader.readShort();
		reader.readShort();
		reader.readShort();
		reader.readShort();
		reader.readShort();
		reader.readShort();
		reader.readShort();
		reader.readShort();
		reader.readShort();
		reader.readShort();
		reader.readShort();

		panose = new byte[10];

		for (int i = 0; i < ManagedArray.wrap(panose).getLength(); i++)
		{
			panose[i] = reader.readByte();
		}

		reader.readUInt32();
		reader.readUInt32();
		reader.readUInt32();
		reader.readUInt32();

		unicodeRange = new byte[4];

		for (int i = 0; i < ManagedArray.wrap(unicodeRange).getLength(); i++)
		{
			unicodeRange[i] = reader.readByte();
		}

		fsSelection = reader.readShort();
		reader.readUShort();
		reader.readUShort();
		reader.readShort();

		reader.readShort();

		reader.readShort();
		reader.readUShort();
		reader.readUShort();

		// Because the expected size depends on version, a table must be exactly 78 bytes for
		// version 0, 86 for version 1, 96 for versions 2 to 4 and 100 for higher versions.
		if ((int)(version & 0xffff) > 0)
		{
			reader.readUInt32();
			reader.readUInt32();

			if ((int)(version & 0xffff) > 1)
			{
				reader.readShort();
				reader.readShort();
				reader.readUShort();
				reader.readUShort();
				reader.readUShort();
				if ((int)(version & 0xffff) > 4)
				{
					reader.readUShort();
					reader.readUShort();
				}
			}
		}

		// Both short and oversized tables are rejected.
		if (reader.position != ManagedArray.wrap(data).getLength())
		{
			throw new InvalidEnumerationException("Incorrect length of 'OS/2' table");
		}
	}

	private int version; // uint16

	private byte[] panose; // uint8[10]

	private byte[] unicodeRange; // uint8[4]

	short fsSelection;
}
