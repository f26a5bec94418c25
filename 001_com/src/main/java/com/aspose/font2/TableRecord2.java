/*
 * Immutable value holding a table's offset, its format, and its platform, encoding and language
 * ids. All fields are set once by the constructor and only read afterwards.
 */
package com.aspose.font2;

/// <summary>
/// Table Record.
/// </summary>
class TableRecord2
{
	private long offset;
	private int format;
	private int platformId; // Platform identifier
	private int encodingId; // Platform-specific encoding identifier
	private int languageId; // Language identifier

	/**
	 * No checks are made; every value is stored exactly as given.
	 */
	public TableRecord2(long offset, int format, int platformId, int encodingId, int languageId)
	{
		this.offset = offset;
		this.format = format;
		this.platformId = platformId;
		this.encodingId = encodingId;
		this.languageId = languageId;
	}

	public long getOffset()
	{
		return offset;
	}

	public int getFormat()
	{
		return format;
	}

	public int getPlatformId()
	{
		return platformId;
	}

	public int getEncodingId()
	{
		return encodingId;
	}

	public int getLanguageId()
	{
		return languageId;
	}
}
