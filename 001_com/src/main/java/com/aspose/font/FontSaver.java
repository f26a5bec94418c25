/*
 * Bundles a FontStream and a CffFont with the reader and writers built from them. Its
 * FontTableWriter gets this saver as owner and calls computeLimit after reading a table.
 */
package com.aspose.font;

public final class FontSaver
{
	FontStream stream;
	CffFont font;
	byte mode;
	TableReader cache;
	FontTableWriter dataWriter;
	NameWriter nameWriter;
	GlyphWriter glyphWriter;
	MetricsWriter metricsWriter;

	public FontSaver(FontStream stream, CffFont font)
	{
		this.stream = stream;
		this.font = font;
		cache = new TableReader(stream);
		dataWriter = new FontTableWriter(this, stream);
		nameWriter = new NameWriter(font, stream);
		glyphWriter = new GlyphWriter(font, stream);
		metricsWriter = new MetricsWriter(font, stream);
	}

	// Picks the limit from the font type and the entry count of the table.
	final int computeLimit(int i)
	{
		CffFont font = this.font;

		FontData charData = font.charData;
		// Example: when fontType is 1 the result is 0 for any i. Otherwise i=1000 gives 107,
		// i=5000 gives 1131 and i=40000 gives 32768. Only the low 16 bits of i count, so 65636
		// acts as 100.
		int limit = ((charData.header.fontType == 1) ? (0) :
				(((i & 0xffff) < 1240) ? (107) :
				(((i & 0xffff) < 33900) ? (1131) : (32768))));
		return limit;
	}
}
