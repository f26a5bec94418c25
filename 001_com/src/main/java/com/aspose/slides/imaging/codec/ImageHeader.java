/*
 * Holds the header fields of an image entry as read from a HeaderReader and lets callers read or
 * overwrite each one. The setters change only this object and never write back to the reader.
 */
package com.aspose.slides.imaging.codec;

import com.aspose.slides.runtime.compat.system.io.HeaderReader;

public final class ImageHeader 
{
	private short type;
	private short reserved;
	private short count;
	private int offset;
	private short flags;
	private int length;
	private short checksum;

	public ImageHeader(HeaderReader reader)
	{
		// The reader is queried in the order type, count, offset, reserved, length, flags,
		// checksum, which differs from the field declaration order; reordering these calls changes
		// which reader method runs first.
		this.type = reader.readType();
		this.count = reader.readCount();
		this.offset = reader.readOffset();
		this.reserved = reader.readReserved();
		this.length = reader.readLength();
		this.flags = reader.readFlags();
		this.checksum = reader.readChecksum();
	}

	public short getType() {
		return type;
	}

	public void setType(short type) {
		this.type = type;
	}

	public short getReserved() {
		return reserved;
	}

	public void setReserved(short reserved) {
		this.reserved = reserved;
	}

	public short getCount() {
		return count;
	}

	public void setCount(short count) {
		this.count = count;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public short getFlags() {
		return flags;
	}

	public void setFlags(short flags) {
		this.flags = flags;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public short getChecksum() {
		return checksum;
	}

	public void setChecksum(short checksum) {
		this.checksum = checksum;
	}
}
