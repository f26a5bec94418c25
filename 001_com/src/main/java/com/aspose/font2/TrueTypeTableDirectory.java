/*
 * Reads the offset table at the start of TrueType data and the table records after it, keeping
 * every record except DSIG entries. The version is checked before anything else, and numTables
 * ends up holding the count of kept records rather than the count read.
 */
package com.aspose.font2;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.internal.common.system.core.runtime.boxing.primitives.BitMath;
import com.aspose.slides.internal.common.system.core.runtime.boxing.primitives.LongKeys;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.InvalidOperationException;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.diagnostics.DiagnosticLogger;

class TrueTypeTableDirectory
{
	public TrueTypeTableDirectory(byte[] data)
	{
		DiagnosticLogger.checkWithMessage(data != null, "Data can not be null");

		BinaryReader reader = new BinaryReader(data);

		this.sfntVersion = reader.readUInt32();
		// Masking compares the unsigned 32-bit value; 65536 is 0x00010000, the version 1.0 marker.
		if ((this.sfntVersion & 0xFFFFFFFFL) != 65536L)
		{
			throw new InvalidOperationException(StringHelper.format("Version of TrueType font is incorrect: {0}, expected {1} for v1.0",
					new Object[]{LongKeys.toKey(sfntVersion), BitMath.toKey(65536)}));
		}
		this.numTables = reader.readUInt16();
		this.searchRange = reader.readUInt16();
		this.entrySelector = reader.readUInt16();
		this.rangeShift = reader.readUInt16();

		// numTables is treated as an unsigned 16-bit count, and each record then takes four 32-bit
		// reads: tag, checksum, offset and length.
		ArrayList list = new ArrayList((int)this.numTables & 0xFFFF);
		for (int i = 0; i < ((int)this.numTables & 0xFFFF); i++)
		{
			TrueTypeTableRecord tableRecord = new TrueTypeTableRecord();
			tableRecord.value = TableTags.toTag(reader.readUInt32());
			tableRecord.checksum = reader.readUInt32();
			tableRecord.offset = reader.readUInt32();
			tableRecord.length = reader.readUInt32();

			if (!StringHelper.equalsString(tableRecord.value, "DSIG"))
			{
				list.addItem(tableRecord);
			}
		}

		// With 12 records of which one is DSIG, numTables becomes 11 and tables has 11 entries.
		this.numTables = list.size();

		this.tables = (TrueTypeTableRecord[])(Object[])AbstractArray.getUnderlying((list.toArray(ClassUtil.arrayClassOf(TrueTypeTableRecord.class))));
	}

	/**
	 * Four bytes of version plus four 16-bit fields.
	 */
	public final static int OFFSET_TABLE_SIZE = 12;

	public long sfntVersion;
	public int numTables;
	public int searchRange;
	public int entrySelector;
	public int rangeShift;
	public TrueTypeTableRecord[] tables;
}
