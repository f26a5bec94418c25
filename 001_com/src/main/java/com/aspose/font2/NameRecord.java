/*
 * Mutable record of one name string with its offset, length and language id.
 */
package com.aspose.font2;

class NameRecord
{
	public static final int NAME_RECORD_SIZE = 0x10;
	public String value;
	public long offset;
	public long length;
	public long languageId;
}
