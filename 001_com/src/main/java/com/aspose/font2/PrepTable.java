/*
 * Adds only a tag; reading and building use the base raw-byte behavior.
 */
package com.aspose.font2;

class PrepTable extends FontTable
{
	public static final String TAG = "prep";

	public PrepTable(TableSource source, long checksum, long offset, long dataSize)
	{
		super(source, checksum, offset, dataSize);
	}
}
