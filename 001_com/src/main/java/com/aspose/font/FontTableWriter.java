/*
 * Reads a font's header from a byte range into FontData. It may then read a dictionary block and a
 * table from the stream, and it sets the entry offset through the owner's computeLimit.
 */
package com.aspose.font;

final class FontTableWriter
{
	private FontStream stream;
	private FontSaver owner;
	private TableReader cache;

	public FontTableWriter(FontSaver owner, FontStream stream)
	{
		this.stream = stream;
		this.owner = owner;
		cache = new TableReader(stream);
	}

	final void writeFontData(FontData fontData, byte[] bytes, int offset, int length)
	{
		StreamParser parser = new StreamParser();

		parser.setHandler(new HeaderReader(parser, fontData.header));
		parser.parse(new SegmentReader(bytes, offset, length));
		// xMax serves as a stream position and yMin as a byte count here. The block is read only
		// when both are positive.
		if (fontData.header.xMax > 0 && fontData.header.yMin > 0)
		{
			stream.setPosition(fontData.header.xMax);
			byte[] contents = new byte[(int)fontData.header.yMin];

			for (int i = 0; i < contents.length; i++)
			{
				contents[i] = stream.readByte();
			}
			Type1CharStringHandler dictionary = new Type1CharStringHandler();

			dictionary.setHandler(new Type1DictionaryParser(dictionary, fontData.offsets));
			dictionary.parse(new SegmentReader(contents));
			// Long.MIN_VALUE marks that the dictionary gave no timestamp, and then no table is
			// read. When one is given, it is an offset relative to xMax.
			if (fontData.offsets.timestamp != Long.MIN_VALUE)
			{
				this.stream.setPosition(fontData.header.xMax + fontData.offsets.timestamp);
				cache.readTable(fontData.table);
			}
		}

		OffsetRecord entry = fontData.entry;

		// This runs on every path, using table.count whether or not the table was read here.
		entry.offset = owner.computeLimit(fontData.table.count);
	}
}
