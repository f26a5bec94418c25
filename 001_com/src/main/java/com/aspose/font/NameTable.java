/*
 * Parses a naming table entirely in readHeader: each record's text is decoded with a charset
 * picked from its platform and encoding ids, then indexed by name id in recordsByNameId. getName
 * and getLocalizedNames select among the records for one name id, keeping only those whose
 * platform id equals FontState.getVersion(). Both return null when the name id never appeared.
 */
package com.aspose.font;

import com.aspose.ms.System.StringHelper;
import com.aspose.ms.System.collections.Hashtable2;
import java.util.ArrayList;
import java.util.Iterator;

public final class NameTable extends FontTable
{
	@Override
	public final void readHeader(BigEndianReader br)
	{
		br.seek(offset & 0xffffffffL);

		int format = br.readUInt16();
		int Count = br.readUInt16();
		nameRecords = new NameRecord[Count];

		int stringOffset = br.readUInt16();
		for (int i = 0; i < (Count & 0xffff); i++)
		{
			NameRecord currRecord = new NameRecord();
			nameRecords[i] = currRecord;
			currRecord.platformId = br.readUInt16();
			currRecord.encodingId = br.readUInt16();
			currRecord.languageId = br.readUInt16();
			currRecord.nameId = br.readUInt16();
			int length = br.readUInt16() & 0xffff;
			// This local offset shadows the field and is relative to the string storage;
			// this.offset is used below for the table start.
			int offset = br.readUInt16() & 0xffff;

			String encoding = "ISO-8859-1";
			if ((currRecord.platformId & 0xffff) == 0)
			{
				encoding = "utf-16be";
			}
			else if ((currRecord.platformId & 0xffff) == 1)
			{
				// default encoding is kept
			}
			else if ((currRecord.platformId & 0xffff) == 3)
			{
				encoding = "utf-16be";
			}
			else if ((currRecord.platformId & 0xffff) == 2)
			{
				if ((currRecord.encodingId & 0xffff) == 0)
				{
					encoding = "us-ascii";
				}
				else if ((currRecord.encodingId & 0xffff) == 1)
				{
					encoding = "ISO-10646-UCS-2";
				}
				else if ((currRecord.encodingId & 0xffff) == 2)
				{
					encoding = "ISO-8859-1";
				}
			}
			else
			{
				// unsupported platform: the record text is not read
				StringHelper.format("could not read names for {0} platform", new Object[] {currRecord.platformId});
				// Records of other platforms stay in nameRecords with null text and are never
				// indexed, so no name-id lookup returns them.
				continue;
			}

			long oldOffset = br.position();
			// Absolute position of the text is the table start plus the storage offset plus the
			// record offset, e.g. 1000 + 60 + 12 = 1072.
			br.seek((this.offset & 0xffffffffL) + (stringOffset & 0xffff) + offset);

			String text = br.readStringChecked(length, encoding, true);
			currRecord.text = text;

			if (!recordsByNameId.containsKey(currRecord.nameId))
			{
				recordsByNameId.addItem(currRecord.nameId, new ArrayList<NameTable.NameRecord>());
			}

			((ArrayList) recordsByNameId.get_Item(currRecord.nameId)).add(currRecord);

			// Returning to the saved position lets the next 12-byte record header be read in
			// sequence.
			br.seek(oldOffset);
		}

		super.readHeader(br);
	}

	public final FontNames getLocalizedNames(int nameId)
	{
		if (!recordsByNameId.containsKey(nameId))
		{
			return null;
		}

		FontNames result = new FontNames();

		ArrayList records = (ArrayList) recordsByNameId.get_Item(nameId);
		Iterator iterator = records.iterator();
		while (iterator.hasNext())
		{
			NameRecord record = (NameRecord) iterator.next();
			int platformId = record.platformId & 0xffff;
			FontState.getInstance();
			if (platformId == FontState.getVersion())
			{
				result.addName(record.text, record.languageId & 0xffff);
			}
		}

		return result;
	}

	public final String getName(int nameId)
	{
		if (!recordsByNameId.containsKey(nameId))
		{
			return null;
		}

		ArrayList records = (ArrayList) recordsByNameId.get_Item(nameId);
		Iterator iterator = records.iterator();
		while (iterator.hasNext())
		{
			NameRecord record = (NameRecord) iterator.next();
			int platformId = record.platformId & 0xffff;
			FontState.getInstance();
			if (platformId == FontState.getVersion())
			{
				// Language ids 0x409 and 0x809 are preferred, and the first such record on the
				// selected platform wins.
				if ((record.languageId & 0xffff) == 0x409 || (record.languageId & 0xffff) == 0x809)
				{
					return record.text;
				}
			}
		}

		// With no preferred-language record on the selected platform, the first record stored for
		// this name id is returned, whatever its platform.
		return ((NameRecord)records.get(0)).text;
	}

	public NameTable(FontContext2 context, long offset, long length, long checkSum)
	{
		super(context, offset, length, checkSum);
	}

	private NameRecord[] nameRecords;

	private Hashtable2 recordsByNameId = new Hashtable2();

	static final class NameRecord
	{
		public int platformId; // uint16

		public int encodingId; // uint16

		public int languageId; // uint16

		public int nameId; // uint16

		public String text;
	}
}
