/*
 * Holds the lookup state: six FontIndex fields, options, context, index and buffer, all created at
 * construction.
 */
package com.aspose.font;

final class FontTables
{
	FontIndex headTable;
	FontIndex maxpTable;
	FontIndex hheaTable;
	FontIndex hmtxTable;
	FontIndex locaTable;
	FontIndex glyfTable;
    FontOptions options;
    GlyphCodeMap context;
    LookupIndex index;
    IndexOffset buffer = new IndexOffset();

	/**
	 * Every field is set to a fresh instance, so none is null after construction.
	 */
	public FontTables()
	{
        index = new LookupIndex();
        headTable = new FontIndex();
        maxpTable = new FontIndex();
        hheaTable = new FontIndex();
        hmtxTable = new FontIndex();
        locaTable = new FontIndex();
        glyfTable = new FontIndex();
        options = new FontOptions();
        context = new GlyphCodeMap();
	}
}
