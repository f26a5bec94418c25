/*
 * Pairs a FontSpec stream with a FontTables set. FontTable reads bytes from the stream's source
 * and takes its table set from here.
 */
package com.aspose.font2;

public class TableSource
{
	private FontSpec stream;
	private FontTables tables;

	public TableSource(FontSpec stream, FontTables tables)
	{
		this.stream = stream;
		this.tables = tables;
	}

	public FontSpec getStream()
	{
		return stream;
	}

	public FontTables getTables()
	{
		return tables;
	}
}
