/*
 * Rebuilds a TrueType file from the three segments of a PostScriptBinaryFont. The constructor
 * decodes the segments. build then reads the table directory from the first segment, copies out
 * each table, decodes cvt and VDMX, and rebuilds hmtx, hdmx, glyf and loca from the glyf data plus
 * the other two segments. It then corrects head, maxp, hhea and OS/2 from the new glyph figures.
 * orderTables fixes the order of the table data, and writeFont lays out the padded data, the
 * directory and the checksums.
 */
package com.aspose.font2;

import com.aspose.slides.Collections.SortedList;

import java.util.Iterator;

class TrueTypeFontBuilder
{
	private byte[] sourceData;
	private byte[] auxData;
	private byte[] extraData;
	public TrueTypeFontBuilder(PostScriptBinaryFont sourceFont)
	{
		com.aspose.slides.diagnostics.DiagnosticLogger.checkWithMessage(sourceFont != null, "MicroType Font can not be empty");
		// sourceData holds the table directory and the tables. auxData and extraData are used only
		// by GlyphTableParser, together with the glyf bytes.
		this.sourceData = SegmentDecoder.decode(sourceFont.firstSegment);
		this.auxData = SegmentDecoder.decode(sourceFont.secondSegment);
		this.extraData = SegmentDecoder.decode(sourceFont.thirdSegment);
	}

	public byte[] build()
	{
		NameRecordWriter[] ttFontData =this.readTables(new TrueTypeTableDirectory(this.sourceData));
		return this.writeFont(ttFontData);
	}

	private NameRecordWriter[] readTables(TrueTypeTableDirectory header)
	{
		com.aspose.slides.diagnostics.DiagnosticLogger.checkWithMessage(header != null, "Header can not be null");
		// These stay null unless the tables are present. Steps after the loop dereference all
		// four, so the font needs head, maxp, hhea and OS/2.
		MaxpTable maxpTable = null;
		HeadTable headTable = null;
		HheaTable hheaTable = null;
		Os2Table2 osTable = null;
		// Masking reads the table count as unsigned 16-bit.
		NameRecordWriter[] tables = new NameRecordWriter[header.numTables & 0xFFFF];
		boolean hdmxTableFound = false;
		int hdmxTableIndex = 0;
		int hmtxTableIndex = 0;
		int glyfTableIndex = 0;
		int locaTableIndex = 0;
		int i = 0;
		for (NameRecord table : header.tables)
		{
			// Offset and length are read as unsigned 32-bit values.
			long tableOffset = table.offset & 0xFFFFFFFFL;
			long tableLength = table.length & 0xFFFFFFFFL;
			// Comparing against length minus offset avoids overflowing the sum. Example: with 100
			// data bytes and offset 90, a length of 20 fails because 20 > 10.
			if (tableOffset > this.sourceData.length || tableLength > this.sourceData.length - tableOffset)
			{
				throw new IllegalArgumentException("Table data exceeds font data");
			}
			byte[] tableData = new byte[(int)tableLength];
			com.aspose.slides.arrays.ArrayHelper.copy(com.aspose.slides.arrays.AbstractArray.wrap(this.sourceData), (int)tableOffset, com.aspose.slides.arrays.AbstractArray.wrap(tableData), 0, com.aspose.slides.arrays.AbstractArray.wrap(tableData).getLength());
			if (com.aspose.slides.arrays.StringHelper.equalsString(table.value, "head"))
			{
				headTable = new HeadTable(tableData);
				tables[i] = headTable;
			}
			else if (com.aspose.slides.arrays.StringHelper.equalsString(table.value, "loca"))
			{
				// For loca, hmtx, hdmx and glyf only the position is recorded here. They keep
				// their raw bytes from the fallback below and are replaced after the loop.
				locaTableIndex = i;
			}
			else if (com.aspose.slides.arrays.StringHelper.equalsString(table.value, "cvt "))
			{
				tables[i] = new NameRecordWriter(table.value, CvtDecoder.decodeCvt(tableData));
			}
			else if (com.aspose.slides.arrays.StringHelper.equalsString(table.value, "maxp"))
			{
				maxpTable = new MaxpTable(tableData);
				tables[i] = maxpTable;
			}
			else if (com.aspose.slides.arrays.StringHelper.equalsString(table.value, "hdmx"))
			{
				hdmxTableIndex = i;
				hdmxTableFound = true;
			}
			else if (com.aspose.slides.arrays.StringHelper.equalsString(table.value, "hhea"))
			{
				hheaTable = new HheaTable(tableData);
				tables[i] = hheaTable;
			}
			else if (com.aspose.slides.arrays.StringHelper.equalsString(table.value, "hmtx"))
			{
				hmtxTableIndex = i;
			}
			else if (com.aspose.slides.arrays.StringHelper.equalsString(table.value, "glyf"))
			{
				glyfTableIndex = i;
			}
			else if (com.aspose.slides.arrays.StringHelper.equalsString(table.value, "VDMX"))
			{
				tables[i] = new NameRecordWriter(table.value, VdmxCodec.rebuildTable(tableData));
			}
			else if (com.aspose.slides.arrays.StringHelper.equalsString(table.value, "OS/2"))
			{
				osTable = new Os2Table2(tableData);
				tables[i] = osTable;
			}
			// A table that was given no special object keeps its copied bytes unchanged.
			if (tables[i] == null)
			{
				tables[i] = new NameRecordWriter(table.value, tableData);
			}
			i++;
		}
		// This runs after the loop because hmtx needs numberOfHMetrics from hhea, which may come
		// later in the directory.
		tables[hmtxTableIndex] = new FontSource(hheaTable.numberOfHMetrics & 0xFFFF, tables[hmtxTableIndex].data);
		if (hdmxTableFound)
		{
			// hdmx is rebuilt from the wrapped hmtx, its old bytes, the glyph count and
			// unitsPerEm.
			tables[hdmxTableIndex] = new NameRecordWriter("hdmx", HdmxEncoder.encode((FontSource)tables[hmtxTableIndex], tables[hdmxTableIndex].data, maxpTable.numGlyphs, headTable.unitsPerEm));
		}
		headTable.setLeftSideBearingAtZero(hdmxTableFound);
		GlyphTableParser buildTrueType = new GlyphTableParser(tables[glyfTableIndex].data, this.auxData, this.extraData);
		// Rebuilding the glyphs yields new loca and glyf bytes together with the bounds and maxima
		// used below.
		GlyphTableInfo data = buildTrueType.buildTables(maxpTable.numGlyphs & 0xFFFF, (FontSource)tables[hmtxTableIndex]);
		tables[locaTableIndex] = new NameRecordWriter("loca", data.locaData);
		tables[glyfTableIndex] = new NameRecordWriter("glyf", data.glyphData);
		// Format 1 is chosen when the rebuilt loca uses long offsets, otherwise 0.
		headTable.setIndexToLocFormat((short)(data.useLongLoca ? 1 : 0));
		headTable.setXMax(data.xMax);
		headTable.setYMax(data.yMax);
		headTable.setXMin(data.xMin);
		headTable.setYMin(data.yMin);
		maxpTable.setMaxComponentDepth(data.maxComponents);
		maxpTable.setMaxComponentElements(data.maxInstructionsLength);
		hheaTable.setAdvanceWidthMax(data.maxAdvanceWidth);
		hheaTable.setMinLeftSideBearing(data.minLeftSideBearing);
		hheaTable.setMinRightSideBearing(data.minRightSideBearing);
		hheaTable.setXMaxExtent(data.maxExtent);
		// The ascender is only lowered and the descender only raised. Example: ascender 900 with
		// yMax 850 becomes 850, while ascender 800 is kept.
		if (hheaTable.getAscender() > data.yMax)
		{
			hheaTable.setAscender(data.yMax);
		}
		if (hheaTable.getDescender() < data.yMin)
		{
			hheaTable.setDescender(data.yMin);
		}
		if (osTable.getSTypoDescender() > 0)
		{
			// A positive sTypoDescender is replaced by head's yMin, which was just set to
			// data.yMin.
			osTable.setSTypoDescender(headTable.getYMin());
		}
		return this.orderTables(tables);
	}

	private NameRecordWriter[] orderTables(NameRecordWriter[] tables)
	{
		// Tables with these tags go first, in this order and once per tag. All other tags follow
		// in their original order.
		String[] orderedNames = new String[] { "head", "hhea", "maxp", "OS/2", "hmtx", "LTSH", "VDMX", "hdmx", "cmap", "fpgm", "prep", "cvt ", "loca", "glyf", "kern", "name", "post", "gasp" };
		NameRecordWriter[] sortedTables = new NameRecordWriter[com.aspose.slides.arrays.AbstractArray.wrap(tables).getLength()];
		int sortedTablesIndex = 0;
		for (int i = 0; i < com.aspose.slides.arrays.AbstractArray.wrap(orderedNames).getLength(); i++)
		{
			String tag = orderedNames[i];
			for (int j = 0; j < com.aspose.slides.arrays.AbstractArray.wrap(tables).getLength(); j++)
			{
				if (com.aspose.slides.arrays.StringHelper.equalsString(tables[j].record.value, tag))
				{
					sortedTables[sortedTablesIndex++] = tables[j];
					break;
				}
			}
		}
		for (int i = 0; i < com.aspose.slides.arrays.AbstractArray.wrap(tables).getLength(); i++)
		{
			String tag = tables[i].record.value;
			boolean needsSorting = true;
			for (int j = 0; j < sortedTablesIndex; j++)
			{
				if (com.aspose.slides.arrays.StringHelper.equalsString(tag, sortedTables[j].record.value))
				{
					needsSorting = false;
					break;
				}
			}
			if (needsSorting)
			{
				sortedTables[sortedTablesIndex++] = tables[i];
			}
		}
		return sortedTables;
	}

	private byte[] writeFont(NameRecordWriter[] tables)
	{
		com.aspose.slides.diagnostics.DiagnosticLogger.checkWithMessage(tables != null, "Tables can not be null");
		// Size is the 12-byte header, plus 16 bytes per directory entry, plus each table rounded
		// up to a multiple of 4. Example: a 13-byte table takes (13 + 3) & ~3 = 16 bytes.
		int tablesDirLength = 12 + (16 * com.aspose.slides.arrays.AbstractArray.wrap(tables).getLength());
		for (NameRecordWriter table : tables)
		{
			tablesDirLength += (int)(((table.record.length & 0xFFFFFFFFL) + 4L - 1L) & ~3L);
		}
		byte[] ttfFile = new byte[tablesDirLength];
		int tableOffset = 12 + (16 * com.aspose.slides.arrays.AbstractArray.wrap(tables).getLength());
		BinaryReader br = new BinaryReader(ttfFile);
		for (NameRecordWriter table : tables)
		{
			// Offsets follow the orderTables order, so each table starts on a 4-byte boundary.
			table.record.offset = tableOffset;
			br.setPosition(tableOffset);
			com.aspose.slides.arrays.ArrayHelper.copy(com.aspose.slides.arrays.AbstractArray.wrap(table.data), 0, com.aspose.slides.arrays.AbstractArray.wrap(ttfFile), tableOffset, com.aspose.slides.arrays.AbstractArray.wrap(table.data).getLength());
			// The reader sits at the table's start. The sum covers the length rounded up to whole
			// words: for 13 bytes it reads 4 words, including the zero padding.
			table.record.checksum = this.computeChecksum(br, (int)(table.record.length & 0xFFFFFFFFL));
			tableOffset += (int)(((table.record.length & 0xFFFFFFFFL) + 4L - 1L) & ~3L);
		}
		// entrySelector is floor(log2(table count)) and searchRange is the matching power of two.
		// Example: 18 tables give 4 and 16, so the header holds 256, 4 and (18 - 16) * 16 = 32.
		int entrySelector = (int)(com.aspose.slides.arrays.MathUtil2.log(com.aspose.slides.arrays.AbstractArray.wrap(tables).getLength()) / com.aspose.slides.arrays.MathUtil2.log(2.0));
		int searchRange = (int)com.aspose.slides.arrays.MathUtil2.pow(2.0, entrySelector);
		ByteWriter2 writer = new ByteWriter2(ttfFile);
		// 65536 is 0x00010000, the sfnt version for TrueType outlines.
		writer.writeInt32(65536);
		writer.writeUInt16(com.aspose.slides.arrays.AbstractArray.wrap(tables).getLength());
		writer.writeUInt16((searchRange & 0xFFFF) * 16);
		writer.writeUInt16(entrySelector);
		writer.writeUInt16((com.aspose.slides.arrays.AbstractArray.wrap(tables).getLength() - (searchRange & 0xFFFF)) * 16);
		HeadTable head = null;
		// Directory entries are written in ascending numeric tag order from TableTags.toLong,
		// while the table data keeps the orderTables order.
		SortedList sortedTables = new SortedList();
		for (NameRecordWriter table : tables)
		{
			sortedTables.addItem(com.aspose.slides.bridge.lang.system.collections.generic.util.helpers.LongKeys.wrap(TableTags.toLong(table.record.value)), table);
		}
		Iterator iterator = com.aspose.slides.bridge.lang.system.collections.generic.util.helpers.Iterables.iteratorOf(sortedTables.getKeys());
		while (iterator.hasNext())
		{
			NameRecordWriter table = (NameRecordWriter)sortedTables.get_Item(com.aspose.slides.bridge.lang.system.collections.generic.util.helpers.LongKeys.wrap((Long)iterator.next()));
			writer.writeUInt32(TableTags.toLong(table.record.value));
			writer.writeUInt32(table.record.checksum);
			writer.writeUInt32(table.record.offset);
			writer.writeUInt32(table.record.length);
			if (com.aspose.slides.arrays.StringHelper.equalsString(table.record.value, "head"))
			{
				head = (HeadTable)table;
			}
		}
		// the checksum adjustment is stored 8 bytes into the head table
		writer.setPosition((int)((head.record.offset & 0xFFFFFFFFL) + 8L));
		br.setPosition(0);
		// The whole file, directory included, is summed and subtracted from the constant of the
		// TrueType checkSumAdjustment rule. The file length is a multiple of 4, so every word is
		// complete.
		long fileChecksum = 2981146554L - (this.computeChecksum(br, br.getLength()) & 0xFFFFFFFFL);
		writer.writeUInt32(fileChecksum);
		return ttfFile;
	}

	private long computeChecksum(BinaryReader br, int length)
	{
		// Each word is added to the total masked to 32 bits, so the sum wraps modulo 2^32, but the
		// carry of the last addition stays in the returned long. Callers read it as unsigned
		// 32-bit.
		long collector = 0;
		for (int i = 0; i < length; i += 4)
		{
			collector = (collector & 0xFFFFFFFFL) + (br.readUInt32() & 0xFFFFFFFFL);
		}
		return collector;
	}
}
