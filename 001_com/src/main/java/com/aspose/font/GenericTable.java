/*
 * A FontTable subclass that only passes owner, offset, length and checksum to its base.
 */
package com.aspose.font;

final class GenericTable extends FontTable {
	public GenericTable(FontContext2 owner, long dataOffset, long dataLength,
			long checkSum) {
		super(owner, dataOffset, dataLength, checkSum);
	}
}
